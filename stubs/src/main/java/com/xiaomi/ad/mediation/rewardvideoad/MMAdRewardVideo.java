package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/** Stand-in for the ad mediation SDK (not served): loads a plain reward video for any placement, on the main thread. */
public class MMAdRewardVideo {
    private final String placementId;

    public MMAdRewardVideo(Application application, String placementId) {
        this.placementId = placementId;
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onRewardVideoAdLoadError(MMAdError.noPlacement());
            } else {
                listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
            }
        });
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
