package app.ad.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import ad.base.AdSession;
import adsdk.core.ads.manager.AdShowListener;
import adsdk.nativead.internal.nativeview.NativeAdContent;
import adsdk.nativead.internal.nativeview.NativeAdView;

/**
 * A native ad's view over the game: its content, its session (the opening's params, where its events go), the views a
 * click on counts for the ad, and the builder of its native ad view.
 */
public abstract class BaseAdView extends FrameLayout {
    public NativeAdContent nativeAd;
    public AdSession adHost;
    public boolean mediaReady;
    public NativeAdView.Builder adBuilder;
    public final List<View> clickableViews = new ArrayList<>();
    public Registrar nativeRegistrar = () -> adBuilder == null ? null : adBuilder.build();

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr, NativeAdContent nativeAd) {
        super(context, attrs, defStyleAttr);
        this.nativeAd = nativeAd;
        adHost = nativeAd.getSession();
    }

    public boolean isMediaReady() {
        return mediaReady;
    }

    public String getAdUrl() {
        return adHost.getUrl();
    }

    public abstract void initViews();

    public abstract boolean renderAd();

    public abstract String getAdType();

    public abstract void setAdResources(AdShowListener listener);

    public abstract void setMediaViewParams(View mediaView);

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void registerAdView(NativeAdView view);

    public abstract void onAdShown(AdShowListener listener, String url);

    public abstract void onLoaded(AdShowListener listener);

    /** A click on the view besides the ad network's own count: its kinds add what they do. */
    public void onClick() {
    }

    /** The view is closed: its session ends (the view leaves with its container) and its content is freed. */
    public void dismiss() {
        adHost.onDismissed();
        nativeAd.release();
    }

    /** Gives the native ad view of the view's builder. */
    public interface Registrar {
        NativeAdView getNativeAdView();
    }
}
