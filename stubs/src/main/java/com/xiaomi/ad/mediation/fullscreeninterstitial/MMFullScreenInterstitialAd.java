package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad mediation SDK (not served): a plain full-screen interstitial. Shown, it covers the activity;
 * a click on it is a click on the ad, a click on its close mark closes it.
 */
public class MMFullScreenInterstitialAd {
    private FullScreenInterstitialAdInteractionListener listener;
    private FrameLayout view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (destroyed) {
            return;
        }
        view = new FrameLayout(activity);
        view.setOnClickListener(v -> listener.onAdClicked(this));
        TextView close = new TextView(activity);
        close.setText("X");
        close.setOnClickListener(v -> {
            onDestroy();
            listener.onAdClosed(this);
        });
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        main.post(() -> listener.onAdShown(this));
    }

    public void onDestroy() {
        destroyed = true;
        main.removeCallbacksAndMessages(null);
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
    }
}
