package com.xiaomi.ad.mediation.bannermimo;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;

/** Stand-in for the ad mediation SDK (not served): a plain banner shown in its request's container, clicked on a click. */
public class MMBannerAd {
    private final MMAdConfig config;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        TextView banner = new TextView(config.bannerContainer.getContext());
        banner.setText("Banner");
        banner.setOnClickListener(v -> listener.onAdClicked());
        config.bannerContainer.addView(banner, config.viewWidth, config.viewHeight);
        new Handler(Looper.getMainLooper()).post(listener::onAdShow);
    }

    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
