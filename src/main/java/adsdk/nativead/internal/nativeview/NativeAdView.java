/*
 * Wraps the root view of a native ad layout, built through a Builder that collects media size,
 * colors, AdChoices placement, a media view id and flags. The builder's setters return the
 * builder, so calls chain into build, which passes the builder to the constructor. Of the
 * builder's values, the constructor stores only the root view as contentView.
 * NativeAdBase.registerNativeAd hands this object to its registrar.
 */
package adsdk.nativead.internal.nativeview;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

/**
 * 持有原生广告内容视图的对象，由 Builder 构建。
 */
public class NativeAdView {
    public NativeAdView(@NonNull Builder builder) {
        Builder.getFlags(builder);
        Builder.getButtonColor(builder);
        Builder.getMediaWidth(builder);
        Builder.getBodyColor(builder);
        Builder.getMediaHeight(builder);
        Builder.getTitleColor(builder);
        Builder.getAdChoicesPlacement(builder);
        Builder.getMediaAspectRatio(builder);

        // The root view is copied by reference, so a builder made with a null view yields a null
        // content view.
        this.contentView = Builder.getRootView(builder);
    }

    /**
     * 获取原生广告布局视图的内容布局view
     * @return  原生广告布局的内容视图
     */
    public View getContentView() {
        return contentView;
    }

    /**
     * Public and mutable; getContentView returns whatever it currently holds.
     */
    public View contentView;

    /**
     * 原生广告布局的Builder
     */
    public static final class Builder {

        /**
         * Set to 0 in the constructor and final with no setter, so getFlags always returns 0.
         */
        public final int flags;
        public int mediaWidth;
        public int mediaHeight;
        public int titleColor;
        public int bodyColor;
        public int buttonColor;
        /**
         * No setter exists; it stays 0 unless the public field is assigned directly.
         */
        public int mediaAspectRatio;
        public int adChoicesPlacement;
        /**
         * Written by setMediaViewId; no static getter reads it.
         */
        public int mediaViewId;

        public View rootView;

        /**
         * The view passed here becomes the content view of every NativeAdView this builder builds.
         */
        public Builder(View view){
            this.flags = 0;
            Collections.emptyMap();
            rootView = view;
        }

        /**
         * The static getters take the builder as an argument and just return one field each.
         */
        public static int getMediaAspectRatio(Builder builder) {
            return builder.mediaAspectRatio;
        }

        public static int getMediaHeight(Builder builder){
            return builder.mediaHeight;
        }

        public static int getAdChoicesPlacement(Builder builder) {
            return builder.adChoicesPlacement;
        }

        public static View getRootView(Builder builder) { return builder.rootView; }

        public static int getButtonColor(Builder builder){
            return builder.buttonColor;
        }

        public static int getBodyColor(Builder builder) {
            return builder.bodyColor;
        }

        public static int getTitleColor(Builder builder) {
            return builder.titleColor;
        }

        public static int getMediaWidth(Builder builder) {
            return builder.mediaWidth;
        }

        public static int getFlags(Builder builder) {
            return builder.flags;
        }

        @NonNull
        public final Builder setMediaWidth(int width) {
            this.mediaWidth = width;
            return this;
        }

        @NonNull
        public final Builder setMediaViewId(int id) {
            this.mediaViewId = id;
            return this;
        }

        @NonNull
        public final Builder setMediaHeight(int height) {
            this.mediaHeight = height;
            return this;
        }

        @NonNull
        public final Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        /**
         * 为原生广告的body内容设置颜色
         * @param color int 颜色 值
         * @return 该builder
         */
        @NonNull
        public final Builder setBodyColor(int color) {
            this.bodyColor = color;
            return this;
        }

        /**
         * Builder for NativeAdView
         * @return NativeAdView
         */
        @NonNull
        public final NativeAdView build() {
            // Each call creates a new NativeAdView, so one builder can produce several views
            // sharing the same root view.
            return new NativeAdView(this);
        }

        /**
         * 为原生广告的按钮设置颜色
         * @param color int 颜色 值
         * @return 该builder
         */
        @NonNull
        public final Builder setButtonColor(int color) {
            this.buttonColor = color;
            return this;
        }

        /**
         * 为原生广告的AdChoices设置位置
         * @param placement int AdChoices位置参数
         * @return 该builder
         */
        @NonNull
        public final Builder setAdChoicesPlacement(int placement) {
            // Stored as given, with no range check.
            this.adChoicesPlacement = placement;
            return this;
        }
    }
}
