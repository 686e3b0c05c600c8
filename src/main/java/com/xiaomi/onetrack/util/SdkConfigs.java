package com.xiaomi.onetrack.util;

/** The SDK settings an event reports: the version of the server's global config the SDK holds. */
public class SdkConfigs {
    public Object getConfigs() {
        return PrefsUtil.getConfigVersion();
    }
}
