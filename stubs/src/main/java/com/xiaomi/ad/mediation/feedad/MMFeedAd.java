package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad mediation SDK (not served): a plain feed ad, its text and a plain view as its media and no images;
 * registered, it counts as shown and its clickable views are clicked on a click.
 */
public class MMFeedAd {
    private final String placementId;

    MMFeedAd(String placementId) {
        this.placementId = placementId;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public String getTitle() {
        return "Ad " + placementId;
    }

    public String getDescription() {
        return "";
    }

    public String getCTAText() {
        return "Open";
    }

    public String getBrand() {
        return "";
    }

    public MMAdImage getIcon() {
        return new MMAdImage("");
    }

    public List<MMAdImage> getImageList() {
        return Collections.emptyList();
    }

    public View getVideoView(Context context) {
        TextView media = new TextView(context);
        media.setText(getTitle());
        return media;
    }

    public void registerView(Context context, ViewGroup container, View adView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams logoParams,
                             FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
        // The container, adView, creativeViews, logoParams and videoListener arguments are ignored
        // here, so no video event ever arrives. The SDK's method takes them to bind the ad to its
        // views. onAdShown is posted at once, whether or not the ad is on screen.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdShown(this));
    }

    /** Frees the ad: the stand-in holds nothing. */
    public void destroy() {
    }

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdShown(MMFeedAd ad);
    }

    public interface FeedAdVideoListener {
        void onVideoLoaded(int duration);

        void onVideoError(MMAdError error);

        void onVideoStart();

        void onProgressUpdate(long current, long duration);

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }
}
