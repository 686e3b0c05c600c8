/*
 * Adapts the abstract ad-provider contract onto the TaskManager singleton. Splash, load, show,
 * close and destroy requests are forwarded unchanged with the caller's session, so TaskManager
 * holds the ad state rather than this class. loadAdSource starts TaskManager with the store's
 * secret and sets the static isAcBackOpen flag from remote config. onDestroy detaches TaskManager
 * from the host activity before the base teardown runs, while init and onPause do nothing beyond
 * their superclass calls except log.
 */
package com.sdk.ad;

import android.app.Activity;

import ad.base.AbstractAdProvider;
import ad.base.AdHostView;
import ad.base.AdSession;
import ad.base.KeyValueStore;
import app.config.remote.ConfigProvider;
import app.config.support.core.util.io.asset.Logger2;
import app.stats.report.AdHostProvider;
import core.support.text.codec.strings.AnalyticsBase;
import core.support.text.codec.strings.StringDecoder;
import ad.splash.impl.TaskManager;

public class AdPlatform extends AbstractAdProvider {

    /**
     * Both constants are decoded once, at class initialization, by AnalyticsBase.decode from a
     * byte array and an integer key.
     */
    public static final String adapterName = AnalyticsBase.decode(new byte[]{},
                                                                  25);
    public static final String TAG = AnalyticsBase.decode(new byte[]{},
                                                          0x72);
    // Updated from remote config in loadAdSource
    public static boolean isAcBackOpen = false;

    @Override
    public boolean init(Activity activity) {
        // The superclass init runs first and its result is ignored; this method always returns
        // true.
        super.init(activity);

        Logger2.log(StringDecoder.decode(new byte[]{},
                                         0xc9),

                    StringDecoder.decode(new byte[]{},
                                         0xe7));

        return true;
    }

    @Override
    public void openSplash(String activityName, String magName,String username, String channelId) {

        TaskManager.getInstance().openSplash(activityName,magName,username,  channelId);
    }




    /**
     * An overload that is not part of the overridden contract; it forwards the session and icon
     * name to TaskManager's splash entry.
     */
    public void openSplash(AdSession adSession, String iconName) {

        TaskManager.getInstance().openSplash(adSession,iconName);
    }

    @Override
    public void checkAD(AdSession adSession) {

    }

    /**
     * 加载广告
     * */
    @Override
    public void loadAD(AdSession adSession) {

        TaskManager.getInstance().loadAd(adSession);
    }

    /**
     * 开启显示广告
     * */
    @Override
    public void openAD(AdSession adSession, AdHostView container) {

        TaskManager.getInstance().showAd(adSession,container);
    }

    /**
     * 关闭广告
     * */
    @Override
    public void closeAD(AdSession adSession) {

        TaskManager.getInstance().closeAd(adSession);
    }

    /**
     * 销毁广告
     * */
    @Override
    public void clearTimeOutAd(AdSession adSession) {

        TaskManager.getInstance().destroyAd(adSession);
    }

    @Override
    public void onDestroy() {


        // The activity comes from AdHostProvider, not from a parameter, and TaskManager is
        // detached from it before super.onDestroy runs.
        TaskManager.getInstance().detach(AdHostProvider.getInstance().getActivity());
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log(StringDecoder.decode(new byte[]{},
                                              3),
                         AnalyticsBase.decode(new byte[]{},
                                              98));
    }

    @Override
    public String getName() {
        // The name is decoded anew on every call instead of being cached in a field.
        return StringDecoder.decode(new byte[]{},
                                    142);
    }

    @Override
    public void loadAdSource(KeyValueStore bundle) {
        // TaskManager is started before the flag is read, and isAcBackOpen becomes true only when
        // the remote value for the decoded key equals the decoded expected string; a null from get
        // would throw a NullPointerException at equals.
        TaskManager.getInstance().start(bundle.getSecret());
        isAcBackOpen = ConfigProvider.getInstance().get(StringDecoder.decode(new byte[]{},
                                                                     180)).equals(StringDecoder.decode(new byte[]{},
                                                                                                       251));
    }
}
