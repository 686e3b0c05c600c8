/*
 * Records page views with the statistics collector: one for the float icon's menu and one for the
 * float icon, each an event naming its page.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.report;

import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;

/** Page views of the float icon and of its menu. */
public class MiFloatDataReport {
    public static void reportMenuShow() {
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder().curpageName("mifloat_menu").build());
    }

    public static void reportFloatShow() {
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder().curpageName("mifloat").build());
    }
}
