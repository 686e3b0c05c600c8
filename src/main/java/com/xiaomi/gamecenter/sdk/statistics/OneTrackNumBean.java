/*
 * Holds counter event data built through a chaining Builder, each setter storing one field.
 * DataCollectFactory.trackNum reads it as the num, step, type and ex_stack parameters.
 */
package com.xiaomi.gamecenter.sdk.statistics;

/** A counter event: its number, the step or value it carries, its type and, for errors, the stack. */
public class OneTrackNumBean {
    final int num;
    final String step;
    final String eventType;
    final String exStack;

    /**
     * Copies the builder's values, so later setter calls on the builder don't change a bean
     * already built.
     */
    private OneTrackNumBean(Builder builder) {
        num = builder.num;
        step = builder.step;
        eventType = builder.eventType;
        exStack = builder.exStack;
    }

    public static class Builder {
        /**
         * Stays 0 when num is never called; the string fields stay null.
         */
        private int num;
        private String step;
        private String eventType;
        private String exStack;

        public Builder num(int num) {
            this.num = num;
            return this;
        }

        public Builder step(String step) {
            this.step = step;
            return this;
        }

        public Builder eventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder exStack(String exStack) {
            this.exStack = exStack;
            return this;
        }

        public OneTrackNumBean build() {
            return new OneTrackNumBean(this);
        }
    }
}
