package ad.splash.impl;

import android.app.Activity;
import android.view.View;

import ad.base.AdHostView;
import ad.base.AdSession;
import app.ad.interstitial.InterstitialAdView;
import app.config.support.core.util.io.DensityUtil;
import app.config.support.core.util.io.asset.Logger2;

/**
 * Hands each ad session to the adapter of its position's type: reward video, banner, full-screen interstitial, native
 * feed (a native ad shows as an {@link InterstitialAdView}). A splash has no adapter here.
 */
public class TaskManager {
    public static final String VIDEO = "video";
    public static final String BANNER = "banner";
    public static final String PLAQUE = "plaque";
    public static final String NATIVE = "msg";
    private static final String TAG = "TaskManager";
    private static final TaskManager INSTANCE = new TaskManager();

    private final MiRewardVideoAdapter video = new MiRewardVideoAdapter();
    private final StringDecoder banner = new StringDecoder();
    private final DefaultProvider plaque = new DefaultProvider();
    private final AdManager feed = new AdManager();

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    /** Starts the adapters with the ad source's key. */
    public void start(String appKey) {
        boolean ready = video.isAvailable(appKey) & banner.configure(appKey) & plaque.isAvailable(appKey) & feed.configure(appKey);
        Logger2.logInfo(TAG, "adapters ready: " + ready);
    }

    /** Loads the session's ad (a banner loads when it shows). */
    public void loadAd(AdSession session) {
        switch (session.getType()) {
            case VIDEO:
                video.loadAd(session);
                break;
            case BANNER:
                session.onLoadSuccess();
                session.finishLoad();
                break;
            case PLAQUE:
                plaque.loadAd(session);
                break;
            case NATIVE:
                feed.loadAd(session);
                break;
            default:
                session.report("load", "no adapter for the type " + session.getType(), "", "");
        }
    }

    /** Shows the session's ad in its container. */
    public void showAd(AdSession session, AdHostView container) {
        switch (session.getType()) {
            case VIDEO:
                video.showAd(session, container);
                break;
            case BANNER:
                banner.loadBannerDelayed(session, container);
                break;
            case PLAQUE:
                plaque.showAd(session, container);
                break;
            default:
                render(session, container);
        }
    }

    /** The native content as an interstitial view over the game, hidden until its media is ready. */
    private void render(AdSession session, AdHostView container) {
        InterstitialAdView view = new InterstitialAdView(container.getActivity(), session.getContent());
        view.initViews();
        if (view.renderAd()) {
            view.setVisibility(View.INVISIBLE);
            container.addView(view, session.getType());
            view.setAdResources(null);
            view.onLoaded(null);
        }
    }

    /** The game closes the session's ad. */
    public void closeAd(AdSession session) {
        switch (session.getType()) {
            case VIDEO:
                video.closeAd(session);
                break;
            case BANNER:
                banner.cacheSlot(session);
                break;
            case PLAQUE:
                plaque.release(session);
                break;
            default:
                feed.onAdDismissed(session);
        }
    }

    /** Destroys the session's ad. */
    public void destroyAd(AdSession session) {
        switch (session.getType()) {
            case VIDEO:
                video.destroyAd(session);
                break;
            case BANNER:
                banner.releaseSlot(session);
                banner.destroySlot(session);
                break;
            case PLAQUE:
                plaque.destroy(session);
                break;
            default:
                feed.destroyAd(session);
        }
    }

    /** The activity goes: the banners shown in it go with it. */
    public void detach(Activity activity) {
        banner.releaseAll();
    }

    /** A banner's height in the activity, as the banner adapter sizes it. */
    public int getBannerHeight(Activity activity) {
        return DensityUtil.getScreenWidth(activity, banner.adCount) * 54 / 360;
    }

    /** A splash ad: no adapter here shows one. */
    public void openSplash(String activityName, String magName, String username, String channelId) {
        Logger2.logInfo(TAG, "no splash adapter for " + activityName);
    }

    public void openSplash(AdSession session, String iconName) {
        session.report("splash", "no splash adapter", "", iconName);
    }
}
