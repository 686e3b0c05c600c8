package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/** Stand-in for the ad mediation SDK (not served): loads a plain full-screen interstitial for any placement. */
public class MMAdFullScreenInterstitial {
    private final String placementId;

    public MMAdFullScreenInterstitial(Application application, String placementId) {
        this.placementId = placementId;
    }

    /** The SDK's set-up of the loader: the stand-in needs none. */
    public void onCreate() {
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onFullScreenInterstitialAdLoadError(MMAdError.noPlacement());
            } else {
                listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
            }
        });
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
