package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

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
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onBannerAdLoadError(MMAdError.noPlacement());
            } else {
                listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config)));
            }
        });
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(java.util.List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }
}
