package app.config.support.core.util.io.asset;

import android.content.Context;
import android.util.DisplayMetrics;

import app.config.remote.ConfigProvider;

/** The ad adapters' ad count and its cap from the settings ("ad_count", "ad_max_count"), and the screen's size in pixels. */
public class CountSettings {
    private final int adCount;
    private final int maxAdCount;
    private final DisplayMetrics metrics;

    public CountSettings(Context context) {
        adCount = ConfigProvider.getInstance().getInt("ad_count", 0);
        maxAdCount = ConfigProvider.getInstance().getInt("ad_max_count", 0);
        metrics = context.getResources().getDisplayMetrics();
    }

    public int getAdCount() {
        return adCount;
    }

    public int getMaxAdCount() {
        return maxAdCount;
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        return metrics.heightPixels;
    }
}
