/*
 * Stand-in for the Moxie data-authorization SDK (not served): the look of the title bar of the
 * SDK's screens, built with TitleParams.Builder.
 */
package com.moxie.client.model;

public class TitleParams {

    private final int backgroundColor;

    private TitleParams(Builder builder) {
        this.backgroundColor = builder.backgroundColor;
    }

    public static class Builder {
        private int backgroundColor;

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public TitleParams build() {
            return new TitleParams(this);
        }
    }
}
