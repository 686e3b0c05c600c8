package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Application;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/** Stand-in for the ad mediation SDK (not served): loads a plain reward video for any placement, on the main thread. */
public class MMAdRewardVideo {
    private final String placementId;

    public MMAdRewardVideo(Application application, String placementId) {
        this.placementId = placementId;
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        MMAdError.load(placementId, () -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd()), listener::onRewardVideoAdLoadError);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
