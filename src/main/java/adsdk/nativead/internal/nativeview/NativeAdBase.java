/*
 * Holds one native ad's content, such as texts, bitmaps and image URLs, in public fields, and
 * passes view registration on to pluggable registrar callbacks. registerNativeAd and
 * registerAdGroup each first call their registrar if one is set. Then, if a session exists and its
 * status is not -1, each sends one of two reports chosen by isEnabled and flushes the session.
 * release cancels the session, recycles the icon, drops the other references and then clears the
 * session. After release, imageUrls is null, so getImageUrls returns null.
 */
package adsdk.nativead.internal.nativeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import adsdk.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;
import ad.base.AdSession;
import app.config.support.core.util.io.asset.Logger2;

/**
 * 原生广告内容的基类，保存广告的标题、内容、图片等属性，
 * 并负责注册广告视图。
 */
public class NativeAdBase {

    /**
     * Returned by getAdView, assigned through the subclass, and set to null by release.
     */
    public View adView;
    public AdTag adTag;
    public Bitmap icon;
    public String store;
    public String price;
    public String title;
    public String headline;
    /**
     * Called by registerAdGroup; when null, registration is skipped but session reporting still
     * runs.
     */
    public RegisterListener groupRegistrar;
    /**
     * Starts as an empty list so the subclass can append to it; release sets it to null, so
     * nothing may be appended after release.
     */
    public List<String> imageUrls = new ArrayList<>();
    public AdOptions options;
    public VideoAdListener videoAdListener;
    /**
     * Optional; each session step in this class checks it for null first.
     */
    public AdSession adSession;
    /**
     * Opaque payload with no meaning to this class; release sets it to null.
     */
    public Object extra;
    public Bitmap mainImage;
    public String body;
    public String advertiser;
    /**
     * Called only by registerNativeAd, the same way groupRegistrar is called by registerAdGroup.
     */
    public RegisterViewListener nativeRegistrar;
    /**
     * Stored by setDownloadListener; release leaves it in place.
     */
    public Listener downloadListener;

    public NativeAdBase() {
    }

    /**
     * The context is not kept; only the session is stored.
     */
    public NativeAdBase(Context context, AdSession session) {
        adSession = session;
    }

    /**
     * 获取原生广告的图片资源连接地址表
     *
     * @return 原生广告图片表
     */
    public List<String> getImageUrls() {
        // Returns the live list rather than a copy, so caller edits change the ad's list; returns
        // null after release.
        return imageUrls;
    }

    /**
     * 获取广告的标题信息
     *
     * @return 标题信息
     */
    public String getTitle() {
        return title;
    }

    /**
     * 获取广告的图标信息
     *
     * @return Bitmap形式的图标信息
     */
    public Bitmap getIcon() {
        return icon;
    }

    /**
     * 获取广告的描述信息：广告主
     *
     * @return 广告主信息
     */
    public String getAdvertiser() {
        return advertiser;
    }

    /**
     * <p>注册原生广告视图。</p>
     *
     * @param nativeAdView 要注册的原生广告视图
     * @param clickableAssets 广告的子视图列表
     * @param layoutParams   广告的布局属性
     */
    public void registerNativeAd(NativeAdView nativeAdView, List<View> clickableAssets, FrameLayout.LayoutParams layoutParams) {
        // The registrar gets the arguments unchanged; with no registrar set, the view is not
        // registered but reporting below still happens.
        if (nativeRegistrar != null) {
            nativeRegistrar.registerAd(nativeAdView, clickableAssets, layoutParams);
        }

        // A session whose status is -1 gets neither a report nor a flush; otherwise isEnabled
        // picks which pair of values is reported.
        if (adSession != null && adSession.getStatus() != -1) {
            if (adSession.isEnabled()) {
                adSession.report(StringDecoder.decode(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 132));
            } else {
                adSession.report(StringDecoder2.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 190));
            }
            // Runs after either branch, so every report here is followed by exactly one flush.
            adSession.flush();
        }
    }

    /**
     * <p>注册群组原生广告视图，布局属性须为 FrameLayout.LayoutParams。</p>
     *
     * @param viewGroup        群组广告的父布局视图
     * @param clickableAssets 广告的子视图列表
     * @param layoutParams   广告的布局属性
     */
    public void registerAdGroupLoose(ViewGroup viewGroup, List<View> clickableAssets, ViewGroup.LayoutParams layoutParams) {
        // The cast throws ClassCastException for any other params type, for example
        // LinearLayout.LayoutParams; null passes through the cast unchanged.
        registerAdGroup(viewGroup, clickableAssets, (FrameLayout.LayoutParams) layoutParams);
    }

    /**
     * 获取广告的主图
     *
     * @return 封装的广告主图图片信息
     */
    public Bitmap getMainImage() {
        return mainImage;
    }

    /**
     * <p>注册群组原生广告视图。</p>
     *
     * @param viewGroup        群组广告的父布局视图
     * @param clickableAssets 广告的子视图列表
     * @param layoutParams   广告的布局属性
     */
    public void registerAdGroup(ViewGroup viewGroup, List<View> clickableAssets, FrameLayout.LayoutParams layoutParams) {
        // Same order as registerNativeAd: first the registrar, then the session report, even when
        // no registrar is set.
        if (groupRegistrar != null) {
            groupRegistrar.registerAd(viewGroup, clickableAssets, layoutParams);
        }

        if (adSession != null && adSession.getStatus() != -1) {
            if (adSession.isEnabled()) {
                adSession.report(StringDecoder2.decode(new byte[]{}, 250), StringDecoder2.decode(new byte[]{}, 82));
            } else {
                adSession.report(StringDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 218));
            }
            adSession.flush();
        }
    }

    /**
     * 获取广告的描述信息
     *
     * @return body文字信息
     */
    public String getBody() {
        return body;
    }

    /**
     * 获取商店信息
     *
     * @return 商店字符信息
     */
    public String getStore() {
        return store;
    }

    /**
     * 获取广告的价格信息
     *
     * @return 价格信息
     */
    public String getPrice() {
        return price;
    }

    /**
     * 获取用于返回显示原生广告的视图布局
     *
     * @return 当前展示的原生广告视图
     */
    public View getAdView() {
        return adView;
    }

    /**
     * 获取广告的文字描述标题信息
     *
     * @return 广告的标题文字信息
     */
    public String getHeadline() {
        return headline;
    }

    /**
     * 设置广告的图标
     *
     * @param logo 广告的图片
     */
    public void setIcon(Bitmap logo) {
        this.icon = logo;
    }

    /**
     * 释放广告，将广告相关的内存释放
     */
    public void release() {
        if (adSession != null) {
            // The session is cancelled before any bitmaps or references are dropped.
            adSession.cancel();
        }
        Logger2.log(StringDecoder.decode(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 165));
        // recycle frees the icon's pixel memory, so no view may still draw this bitmap; the check
        // avoids recycling it twice.
        if (icon != null && !icon.isRecycled()) {
            icon.recycle();
        }
        icon = null;
        // The main image is only dereferenced, not recycled.
        mainImage = null;
        if (extra != null) {
            extra = null;
        }
        if (imageUrls != null) {
            // Clearing before nulling also empties the list for any caller still holding it from
            // getImageUrls.
            imageUrls.clear();
            imageUrls = null;
        }
        if (adTag != null) {
            adTag = null;
        }
        if (groupRegistrar != null) {
            groupRegistrar = null;
        }
        if (options != null) {
            options = null;
        }
        if (videoAdListener != null) {
            videoAdListener = null;
        }
        if (adSession != null) {
            // The session is cleared but its reference is kept, so getAdSession still returns it
            // after release.
            adSession.clear();
        }
        if (adView != null) {
            adView = null;
        }
    }

    /**
     * 设置广告选项
     * @param options 广告选项
     */
    public void setOptions(AdOptions options) {
        this.options = options;
    }

    /**
     * <p>获取广告会话对象</p>
     * @return 广告会话对象
     */
    public AdSession getAdSession() {
        return adSession;
    }

    public void setDownloadListener(Listener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /** Hears of the ad's app download. */
    public interface Listener {
    }

    public interface AdOptions {
    }

    public interface AdTag {
    }

    /**
     * Receives the arguments of registerAdGroup and registerAdGroupLoose.
     */
    public interface RegisterListener {
        void registerAd(ViewGroup viewGroup, List<View> clickableAssets, FrameLayout.LayoutParams layoutParams);
    }

    /**
     * Receives the arguments of registerNativeAd.
     */
    public interface RegisterViewListener {
        void registerAd(NativeAdView nativeAdView, List<View> clickableAssets, FrameLayout.LayoutParams layoutParams);
    }

    /**
     * 视频广告播放状态回调接口
     */
    public interface VideoAdListener {

        /**
         * 视频广告加载完成
         */
        void onVideoLoad();

        /**
         * 视频广告出错回调
         * @param code 错误代码
         * @param message 错误信息
         */
        void onVideoError(int code, String message);

        /**
         * 视频广告播放完成回调
         */
        void onVideoAdComplete();

        /**
         * 视频广告开始播放
         */
        void onVideoAdStartPlay();

        /**
         * 视频广告继续播放
         */
        void onVideoAdContinuePlay();

        /**
         * 视频广告暂停播放
         */
        void onVideoAdPaused();
    }
}
