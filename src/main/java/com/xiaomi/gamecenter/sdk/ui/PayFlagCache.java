/*
 * Keeps a process-wide map from channel string to a boolean flag that setFlag turns on, clearFlag
 * turns off and getFlag reads, with getFlag also sending a tracking count on every read that is
 * not taken over by PatchProxy. All three methods are static synchronized, so access to the shared
 * map is serialized on the class. A channel never set or cleared reads as false.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import java.util.HashMap;
import java.util.Map;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class PayFlagCache {
    private static final String key = StringDecoder.activityType(new byte[0], 218);
    /**
     * A missing key and an explicit false are both read back as false by getFlag.
     */
    private static Map<String, Boolean> flags = new HashMap<>();
    private static boolean loaded = false;

    private PayFlagCache() {
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public synchronized static boolean getFlag(boolean abtest, String channel) {
        // When PatchProxy reports the call as supported, its boxed Boolean is returned in place of
        // the body, so neither the tracking call nor the map lookup runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(abtest ? (byte) 1 : (byte) 0), channel}, null, changeQuickRedirect, true, 1089, new Class[]{Boolean.TYPE, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // abtest only picks which counter is sent (2094 with an event type, 2092 without); it does
        // not affect the returned flag.
        if (abtest) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2094).eventType(AnalyticsBase.timer(new byte[0], 38)).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2092).build());
        }
        Boolean flag = flags.get(channel);
        // The null check keeps an unknown channel from unboxing null, so it returns false instead
        // of throwing.
        return flag == null ? false : flags.get(channel);
    }

    public synchronized static void setFlag(String channel) {
        if (PatchProxy.proxy(new Object[]{channel}, null, changeQuickRedirect, true, 1091, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        flags.put(channel, true);
    }

    public synchronized static void clearFlag(String channel) {
        if (PatchProxy.proxy(new Object[]{channel}, null, changeQuickRedirect, true, 1090, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        flags.put(channel, false);
    }
}
