/*
 * Static helpers for the upload path: shouldUpload requires both IDs from RemoteConfig to be
 * non-empty and the device not to be disabled for this tag. getIntervalMillis gives the delay for
 * a numbered step, and a synchronized flag records whether a run is in progress.
 */
package com.xiaomi.onetrack.cache;

import android.text.TextUtils;

import com.xiaomi.onetrack.crypto.RemoteConfig;
import com.xiaomi.onetrack.net.DeviceStateChecker;
import com.xiaomi.onetrack.util.DeviceInfo;
import com.xiaomi.onetrack.util.Logger2;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class SyncConfig {
    private static String tag = AnalyticsBase.decode(new byte[]{}, 131);
    private static volatile boolean enabled = true;
    private static volatile boolean running = false;

    public static boolean shouldUpload() {
        try {
            String[] ids = RemoteConfig.getInstance().getIds();
            // A null or one-element array throws here, and the catch below turns that into false.
            boolean hasIds = !TextUtils.isEmpty(ids[0]) && !TextUtils.isEmpty(ids[1]);
            boolean disabled = DeviceInfo.isDisabled(tag);
            return hasIds && !disabled;
        } catch (Exception e) {
            Logger2.error(tag, StringDecoder.decode(new byte[]{}, 192), e);
        }
        return false;
    }

    public static synchronized boolean getRunning() {
        return running;
    }

    public static boolean checkDeviceState() {
        return DeviceStateChecker.isAvailable();
    }

    /**
     * With debug logging on, the delay is always 0. Otherwise the lookup key is index + 1, so
     * index 0 reads key 1. A missing entry makes intValue throw, so any failure keeps the 60000 ms
     * default.
     */
    public static int getIntervalMillis(int index) {
        if (Logger2.debugEnabled) {
            Logger2.log(tag, AnalyticsBase.decode(new byte[]{}, 100));
            return 0;
        }
        int interval = 60000;
        try {
            interval = RemoteConfigManager.getDelayMap().get(Integer.valueOf(index + 1)).intValue();
        } catch (Exception ignored) {
            // 取不到配置时使用默认值
        }
        Logger2.log(tag, StringDecoder.decode(new byte[]{}, 253) + interval);
        return interval;
    }

    public static synchronized void setRunning(boolean isRunning) {
        running = isRunning;
    }

}
