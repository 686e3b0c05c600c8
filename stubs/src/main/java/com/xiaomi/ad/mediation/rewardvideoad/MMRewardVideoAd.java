package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the ad mediation SDK (not served): a plain reward video. Shown, it covers the activity, is clicked on a
 * click, plays at once to its end (video complete, reward) and then closes.
 */
public class MMRewardVideoAd {
    private RewardVideoAdInteractionListener listener;
    private View view;
    private final Handler main = new Handler(Looper.getMainLooper());

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        TextView video = new TextView(activity);
        video.setText("Reward video");
        video.setOnClickListener(v -> listener.onAdClicked(this));
        view = video;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(video,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        main.post(() -> listener.onAdShown(this));
        // Completion and reward are posted straight after onAdShown, with no playback between
        // them, unlike the SDK, whose video must play first. onAdVideoSkipped and onAdError are
        // never called.
        main.post(() -> {
            listener.onAdVideoComplete(this);
            listener.onAdReward(this, new MMAdReward());
        });
        main.post(() -> {
            destroy();
            listener.onAdClosed(this);
        });
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdClosed(MMRewardVideoAd ad);
    }
}
