package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Application;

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
        MMAdError.load(placementId, () -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd()),
                listener::onFullScreenInterstitialAdLoadError);
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
