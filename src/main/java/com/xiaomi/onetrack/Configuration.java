package com.xiaomi.onetrack;

/** What the host tells the SDK at creation: the app ids it reports under, its channel and mode. */
public class Configuration {
    private final String appId;
    private final String adEventAppId;
    private final String pluginId;
    private final String channel;
    private final boolean international;
    private final OneTrack.Mode mode;

    private Configuration(Builder builder) {
        appId = builder.appId;
        adEventAppId = builder.adEventAppId;
        pluginId = builder.pluginId;
        channel = builder.channel;
        international = builder.international;
        mode = builder.mode;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdEventAppId() {
        return adEventAppId;
    }

    public String getPluginId() {
        return pluginId;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isInternational() {
        return international;
    }

    public OneTrack.Mode getMode() {
        return mode;
    }

    public static class Builder {
        private String appId;
        private String adEventAppId;
        private String pluginId;
        private String channel;
        private boolean international;
        private OneTrack.Mode mode;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAdEventAppId(String adEventAppId) {
            this.adEventAppId = adEventAppId;
            return this;
        }

        public Builder setPluginId(String pluginId) {
            this.pluginId = pluginId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setInternational(boolean international) {
            this.international = international;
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
