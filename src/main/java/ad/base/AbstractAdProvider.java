package ad.base;

import android.app.Activity;

/** An ad provider: the framework hands it the sessions of the ad positions to load, show, close and destroy. */
public abstract class AbstractAdProvider {
    public boolean init(Activity activity) {
        return activity != null;
    }

    /** A splash ad; a provider that has none shows nothing. */
    public void openSplash(String activityName, String magName, String username, String channelId) {
    }

    public abstract void checkAD(AdSession adSession);

    public abstract void loadAD(AdSession adSession);

    public abstract void openAD(AdSession adSession, AdHostView container);

    public abstract void closeAD(AdSession adSession);

    /** Destroys the session's ad. */
    public abstract void clearTimeOutAd(AdSession adSession);

    public abstract String getName();

    /** The ad source's keys (the ad network's app key among them). */
    public abstract void loadAdSource(KeyValueStore bundle);

    public void onPause() {
    }

    public void onDestroy() {
    }
}
