/*
 * Holds event data that a Builder assembles step by step. Each setter stores one field and returns
 * the builder for chaining, and build copies all four fields into a bean whose package-private
 * fields DataCollectFactory reads.
 */
package com.xiaomi.gamecenter.sdk.statistics;

/** A page or click event: the page, its id, and the event's name and id on it. */
public class OneTrackEventBean {
    final String curpageName;
    final String curpageId;
    final String curpageEventName;
    final String curpageEventId;

    /**
     * Private, so a bean comes only from Builder.build. Fields that were never set stay null and
     * reach the tracker as null values.
     */
    private OneTrackEventBean(Builder builder) {
        curpageName = builder.curpageName;
        curpageId = builder.curpageId;
        curpageEventName = builder.curpageEventName;
        curpageEventId = builder.curpageEventId;
    }

    public static class Builder {
        private String curpageName;
        private String curpageId;
        private String curpageEventName;
        private String curpageEventId;

        public Builder curpageName(String curpageName) {
            this.curpageName = curpageName;
            return this;
        }

        public Builder curpageId(String curpageId) {
            this.curpageId = curpageId;
            return this;
        }

        public Builder curpageEventName(String curpageEventName) {
            this.curpageEventName = curpageEventName;
            return this;
        }

        public Builder curpageEventId(String curpageEventId) {
            this.curpageEventId = curpageEventId;
            return this;
        }

        /**
         * Each call makes a new bean, so one builder can yield several beans that differ by the
         * setter calls made between builds.
         */
        public OneTrackEventBean build() {
            return new OneTrackEventBean(this);
        }
    }
}
