package com.xiaomi.gamecenter.sdk.entry;

import java.io.Serializable;

/** The game's ids as requests and screens carry them. */
public class MiAppEntry implements Serializable {
    private final String appId;

    public MiAppEntry(MiAppInfo appInfo) {
        this.appId = appInfo.getAppId();
    }

    public String getAppId() {
        return appId;
    }
}
