package com.xiaomi.onetrack;

/**
 * What the host tells the SDK at creation: the app id it reports under, its channel and mode. This host names no
 * separate ad-event app id or plug-in id and does not report as international.
 */
public class Configuration {
    private final String appId;
    private final String channel;
    private final OneTrack.Mode mode;

    private Configuration(Builder builder) {
        appId = builder.appId;
        channel = builder.channel;
        mode = builder.mode;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdEventAppId() {
        return null;
    }

    public String getPluginId() {
        return null;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isInternational() {
        return false;
    }

    public OneTrack.Mode getMode() {
        return mode;
    }

    public static class Builder {
        private String appId;
        private String channel;
        private OneTrack.Mode mode;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setMode(OneTrack.Mode mode) {
            this.mode = mode;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
