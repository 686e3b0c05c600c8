package com.xiaomi.ad.mediation.feedad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad mediation SDK (not served): loads the request's count of plain feed ads for any placement. */
public class MMAdFeed {
    private final String placementId;

    public MMAdFeed(Activity activity, String placementId) {
        this.placementId = placementId;
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        MMAdError.load(placementId, () -> {
            List<MMFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, config.adCount); i++) {
                ads.add(new MMFeedAd(placementId));
            }
            listener.onFeedAdLoaded(ads);
        }, listener::onFeedAdLoadError);
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }
}
