package com.xiaomi.onetrack.api;

/** An event reported on behalf of another app: its name, the app it comes from and when. */
public interface ApiEvent {
    String getEventName();

    String getAppName();

    String getAppVersionName();

    String getAppId();

    String getChannel();

    long getTimestamp();
}
