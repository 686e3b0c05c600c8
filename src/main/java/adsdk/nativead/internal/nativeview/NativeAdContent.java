/*
 * Adds setters and a few accessors over NativeAdBase so loading code can fill in an ad's texts,
 * images, registrars, extra payload and view. Each method reads or writes one inherited public
 * field directly. The overrides return the same fields as the base getters do.
 */
package adsdk.nativead.internal.nativeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

import ad.base.AdSession;

/**
 * 原生广告内容对象
 */
public class NativeAdContent extends NativeAdBase{

    /**
     * The context goes to the base constructor, which does not keep it.
     */
    public NativeAdContent(Context context, AdSession session) {
        super(context, session);
    }

    public VideoAdListener getVideoAdListener() {
        return videoAdListener;
    }

    /**
     * The registrar set here is what registerAdGroup calls.
     */
    public void setGroupRegistrar(RegisterListener registrar) {
        this.groupRegistrar = registrar;
    }

    public Object getExtra() {
        return extra;
    }

    /**
     * The registrar set here is what registerNativeAd calls.
     */
    public void setNativeRegistrar(RegisterViewListener nativeRegistrar) {
        this.nativeRegistrar = nativeRegistrar;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the same object as getAdSession.
     */
    public AdSession getSession() {
        return adSession;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public void setMainImage(Bitmap bitmap) {
        this.mainImage = bitmap;
    }

    public void setAdView(View container) {
        adView = container;
    }

    /**
     * 设置广告的描述文字
     * @param body 描述文字信息
     */
    public void setBody(String body) {
        this.body = body;
    }

    /**
     * 获取广告的描述文字
     * @return 描述文字信息
     */
    @Override
    public String getBody() {
        return body;
    }

    /**
     * 获取商店信息
     * @return 商店字符信息
     */
    @Override
    public String getStore() {
        return store;
    }

    /**
     * 设置商店信息
     * @param store 商店字符信息
     */
    public void setStore(String store) {
        this.store = store;
    }

    /**
     * 获取原生广告组件显示的视图布局容器
     * @return 内容示图布局
     */
    @Override
    public View getAdView() {
        return adView;
    }

    /**
     * 将原生广告的图片地址添加到图片表中
     * @param list  需要添加的图片地址列表
     */
    public void addImageUrls(List<String> list) {
        // Appends into the existing list and keeps duplicates; a null argument, or a call after
        // release has nulled imageUrls, throws NullPointerException.
        imageUrls.addAll(list);
    }

    /**
     * 设置获取到的原生广告携带的信息
     * @param extra 需要额外携带的信息
     */
    public void setExtra(Object extra){
        // Stored as given and returned by getExtra until release sets it to null.
        this.extra = extra;
    }

    /**
     * 获取广告的文字描述标题信息
     * @return  广告的标题文字信息
     */
    @Override
    public String getHeadline() {
        return headline;
    }

    /**
     * 设置广告的文字描述标题信息
     * @param headline 广告文本标题信息
     */
    public void setHeadline(String headline) {
        this.headline = headline;
    }
}
