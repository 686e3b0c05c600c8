package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;

/** Stand-in for the ad mediation SDK (not served): loads a plain banner for any placement into the request's container. */
public class MMAdBanner {
    private final String placementId;

    public MMAdBanner(Activity activity, String placementId) {
        this.placementId = placementId;
    }

    /** The SDK's set-up of the loader: the stand-in needs none. */
    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        MMAdError.load(placementId, () -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config))),
                listener::onBannerAdLoadError);
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(java.util.List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }
}
