package adsdk.core.ads.manager;

import android.view.View;

/** Hears that a native ad's view is on screen, with its image's address. */
public interface AdShowListener {
    void onAdShown(View adView, String url);
}
