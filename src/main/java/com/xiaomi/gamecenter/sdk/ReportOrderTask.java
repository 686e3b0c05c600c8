/*
 * Reports one order in the background. It first records a tracking event numbered 10000, then
 * sends the order through ReqReportOrder using the application and app info held statically on
 * MiCommplatform, not the platform field. Any Throwable, including Errors, is swallowed, so a
 * failed report leaves no log and is not retried.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.milink.ReqReportOrder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import melviren.codec.text.secure.cipher.StringDecoder2;

public class ReportOrderTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiCommplatform platform;
    public final MiReportOrder order;

    public ReportOrderTask(MiCommplatform platform, MiReportOrder order) {
        this.platform = platform;
        this.order = order;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 193, new Class[0],
                    Void.TYPE).isSupported)
            return;
        try {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(10000)
                    .eventType(StringDecoder2.decode(new byte[0], 216)).build());
            // Tracking runs first, so the event is recorded even when this report fails.
            ReqReportOrder.report(MiCommplatform.sApplication, order, MiCommplatform.appInfo);
        } catch (Throwable ignore) {

        }
    }
}
