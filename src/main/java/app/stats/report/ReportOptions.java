/*
 * Holds fixed reporting switches. A mutable Builder starts with defaults, and its chaining setters
 * change them. build then copies timer, configEnabled, apiKey and delayThree into final fields
 * that are read afterwards.
 */
package app.stats.report;

/**
 * 上报系统的开关和选项
 */
public final class ReportOptions {

    public static final class Builder {

        /**
         * Timer is the only flag off by default, and setTimer is the Builder method that can turn
         * it on.
         */
        public boolean timer = false;
        public boolean apiKey = true;
        public boolean cacheEnabled = true;
        public boolean delayTwo = true;
        public boolean delayThree = true;
        public boolean configEnabled = true;

        public ReportOptions build() {
            return new ReportOptions(this);
        }


        public Builder disableApiKey() {
            this.apiKey = false;
            return this;
        }


        public Builder disableDelayThree() {
            this.delayThree = false;
            return this;
        }


        public Builder setTimer(boolean timer) {
            this.timer = timer;
            return this;
        }
    }

    public final boolean timer;
    public final boolean configHolder;
    public final boolean apiKey;
    public final boolean delayThree;

    /**
     * Flags are copied once, so later changes to the Builder leave an already built instance
     * unchanged.
     */
    public ReportOptions(Builder builder) {

        this.timer = builder.timer;
        // The Builder's configEnabled flag is exposed under the name configHolder.
        this.configHolder = builder.configEnabled;
        this.apiKey = builder.apiKey;
        this.delayThree = builder.delayThree;
    }

    public boolean getConfigHolder() {
        return this.configHolder;
    }


    public boolean getTimer() {
        return this.timer;
    }
}
