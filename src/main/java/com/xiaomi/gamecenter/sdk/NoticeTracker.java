/*
 * Turns notice dialog events into analytics. Each report method builds a OneTrackEventBean keyed
 * by the notice id and sends it through DataCollectFactory.trackClick. Most methods also send a
 * OneTrackNumBean counter when DialogUtils.getNoticeType returns a type of 0 or above. The counter
 * codes carry both the notice type and the action, so the switch tables in reportClick,
 * reportCheck and reportCheckState must stay in step.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.notice.dialog.DialogUtils;
import com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeEventListener;
import com.xiaomi.gamecenter.sdk.utils.ReportData;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class NoticeTracker implements NoticeEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform platform;

    public NoticeTracker(MiCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void reportShow(NoticeConfig config) {
        // A supported proxy result means the proxy handled the call, so nothing is tracked here.
        // Each report method starts with the same guard, each with its own index.
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 206, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean bean;
        bean = new OneTrackEventBean.Builder()
                .curpageName(StringDecoder.decode(new byte[]{}, 72))
                .curpageId(config.getNoticeId())
                .curpageEventName(StringDecoder.decode(new byte[]{}, 121))
                .build();
        DataCollectFactory.getInstance().trackClick(bean);
        // Only a recognised notice type (0 or above) also records the fixed show counter 2020,
        // with the notice id as its step. A negative type sends just the click event.
        if (DialogUtils.getNoticeType(config) > -1) {
            OneTrackNumBean numBean = new OneTrackNumBean.Builder()
                    .num(2020)
                    .step(config.getNoticeId())
                    .build();
            DataCollectFactory.getInstance().trackNum(numBean);
        }
    }

    @Override
    public void reportClose(NoticeConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 208, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        // Close, open and cancel each report only a click event with a page name and the notice
        // id, and set no event name and no counter.
        OneTrackEventBean bean;
        bean = new OneTrackEventBean.Builder()
                .curpageName(StringDecoder.decode(new byte[]{}, 157))
                .curpageId(config.getNoticeId())
                .build();
        DataCollectFactory.getInstance().trackClick(bean);
    }

    @Override
    public void reportOpen(NoticeConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 209, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean bean;
        bean = new OneTrackEventBean.Builder()
                .curpageName(StringDecoder.decode(new byte[]{}, 210))
                .curpageId(config.getNoticeId())
                .build();
        // This event has the same shape as the one from reportClose and differs only in the page
        // name.
        DataCollectFactory.getInstance().trackClick(bean);
    }

    @Override
    public void reportCancel(NoticeConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 210, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean bean;
        bean = new OneTrackEventBean.Builder()
                .curpageName(AnalyticsBase.decode(new byte[]{}, 10))
                .curpageId(config.getNoticeId())
                .build();
        DataCollectFactory.getInstance().trackClick(bean);
    }

    @Override
    public void reportClick(NoticeConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 205, new Class[]{NoticeConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        // The type is read once and drives both the event name and the counter below.
        int type = DialogUtils.getNoticeType(config);
        Logger.d(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 131) + config);

        ReportData.startEvent();
        int num;
        String eventName;
        OneTrackEventBean.Builder bean;

        // The builder is left unbuilt here so that the event name can be set after the switch.
        bean = new OneTrackEventBean.Builder()
                .curpageName(AnalyticsBase.decode(new byte[]{}, 101))
                .curpageId(config.getNoticeId());
        // Event name and counter depend on the notice type
        switch (type) {
            // The counter is 200 plus ten times the type: type 0 gives 200, 1 gives 210 and 2
            // gives 220. reportCheck and reportCheckState add 1 and 2 to the same base.
            case 0:
                eventName = AnalyticsBase.decode(new byte[]{}, 2);
                num = 200;
                break;
            case 1:
                eventName = StringDecoder.decode(new byte[]{}, 241);
                num = 210;
                break;
            case 2:
                eventName = AnalyticsBase.decode(new byte[]{}, 179);
                num = 220;
                break;
            // Any other type leaves the event name null and the counter at -1, and the bean is
            // still built and tracked with a null event name.
            default:
                eventName = null;
                num = -1;
        }
        bean.curpageEventName(eventName);
        DataCollectFactory.getInstance().trackClick(bean.build());

        // The guard only excludes negative types, so a type above 2 still sends a counter whose
        // num is -1 from the default branch.
        if (type > -1) {
            OneTrackNumBean numBean = new OneTrackNumBean.Builder()
                    .num(num)
                    .step(config.getNoticeId())
                    .build();
            DataCollectFactory.getInstance().trackNum(numBean);
        }
    }

    @Override
    public void reportCheckState(NoticeConfig config, boolean checked) {
        // The boolean is passed to the proxy boxed as a Byte of 1 or 0, while the parameter class
        // list declares it as boolean.
        if (PatchProxy.proxy(new Object[]{config, new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 207, new Class[]{NoticeConfig.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean bean;
        // checked picks one of two fixed page and event name pairs, and both events carry the
        // notice id.
        if (checked) {
            bean = new OneTrackEventBean.Builder()
                    .curpageName(StringDecoder.decode(new byte[]{}, 51))
                    .curpageId(config.getNoticeId())
                    .curpageEventName(AnalyticsBase.decode(new byte[]{}, 176))
                    .build();
        } else {
            bean = new OneTrackEventBean.Builder()
                    .curpageName(AnalyticsBase.decode(new byte[]{}, 30))
                    .curpageId(config.getNoticeId())
                    .curpageEventName(AnalyticsBase.decode(new byte[]{}, 146))
                    .build();
        }
        DataCollectFactory.getInstance().trackClick(bean);

        int type = DialogUtils.getNoticeType(config);
        if (type > -1) {
            int num = -1;
            // This uses the reportClick scheme plus 2: type 1 gives 212, 0 gives 202 and 2 gives
            // 222. A type above 2 matches no case and keeps num at -1.
            switch (type) {
                case 1:
                    num = 212;
                    break;
                case 0:
                    num = 202;
                    break;
                case 2:
                    num = 222;
                    break;
            }
            OneTrackNumBean numBean = new OneTrackNumBean.Builder()
                    .num(num)
                    .step(config.getNoticeId())
                    .build();
            DataCollectFactory.getInstance().trackNum(numBean);
        }

    }

    @Override
    public void reportCheck(NoticeConfig config, boolean isCheck) {
        if (PatchProxy.proxy(new Object[]{config, new Byte(isCheck ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 204, new Class[]{NoticeConfig.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        OneTrackEventBean bean;
        // isCheck selects between two fixed page and event name pairs. The click event is sent
        // either way, and a counter follows for non-negative types.
        if (isCheck) {
            bean = new OneTrackEventBean.Builder()
                    .curpageName(AnalyticsBase.decode(new byte[]{}, 11))
                    .curpageId(config.getNoticeId())
                    .curpageEventName(StringDecoder.decode(new byte[]{}, 240))
                    .build();
        } else {
            bean = new OneTrackEventBean.Builder()
                    .curpageName(AnalyticsBase.decode(new byte[]{}, 220))
                    .curpageId(config.getNoticeId())
                    .curpageEventName(StringDecoder.decode(new byte[]{}, 242))
                    .build();
        }
        DataCollectFactory.getInstance().trackClick(bean);

        int type = DialogUtils.getNoticeType(config);
        if (type > -1) {
            int num = -1;
            // This uses the reportClick scheme plus 1: type 0 gives 201, 1 gives 211 and 2 gives
            // 221. Other non-negative types keep num at -1.
            switch (type) {
                case 1:
                    num = 211;
                    break;
                case 0:
                    num = 201;
                    break;
                case 2:
                    num = 221;
                    break;
            }
            OneTrackNumBean numBean = new OneTrackNumBean.Builder()
                    .num(num)
                    .step(config.getNoticeId())
                    .build();
            DataCollectFactory.getInstance().trackNum(numBean);
        }
    }
}
