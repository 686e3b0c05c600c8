/*
 * Plain fields; the four set...Activity methods all write the one activity field, so the last call
 * wins.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

/** Stand-in for the ad mediation SDK (not served): an ad request's settings, as its adapters fill them. */
public class MMAdConfig {
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int rewardCount;
    public int adCount;
    public int videoOrientation;
    public String rewardName;
    public String userId;
    public boolean supportDeeplink;
    public Activity activity;
    public ViewGroup bannerContainer;

    public void setRewardVideoActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBannerActivity(Activity activity) {
        this.activity = activity;
    }

    public void setInsertActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFeedActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBannerContainer(ViewGroup container) {
        bannerContainer = container;
    }

    public static class Orientation {
        public static final int ORIENTATION_VERTICAL = 1;
        public static final int ORIENTATION_HORIZONTAL = 2;
    }
}
