/*
 * Loads and shows full-screen interstitial ads through the mediation SDK, keeping each loaded ad
 * in a map keyed by session id. loadAd must run first: its load callback stores the ad and tells
 * the session that loading finished. showAd later looks the ad up by the same id, attaches an
 * interaction listener that forwards shown, clicked and dismissed events to the session, and shows
 * the ad on the host activity after a delay. Closing, render failure, destroy and release tear the
 * stored ad down, and the showing flag is shared by every session this instance handles.
 */
package ad.splash.impl;

import android.app.Activity;
import android.util.SparseArray;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import app.config.support.core.util.io.asset.MainHandler;
import app.config.support.core.util.io.asset.Logger2;
import ad.base.AdEventBus;
import ad.base.AdHostView;
import ad.base.AdSession;
import app.stats.report.AdHostProvider;
import app.config.remote.ConfigProvider;
import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

/**
 * Loads and shows Xiaomi full-screen interstitial ads, keyed by session id.
 */
public class DefaultProvider {

    /**
     * Set only by onAdShown and reset at the start of each showAd; onAdClosed reports a dismissal
     * only when it is true, so a close with no prior shown event reports none.
     */
    public boolean showing;
    /**
     * Maps session id to loaded ad; the load callback fills it, and close, render failure and
     * destroy remove entries from it.
     */
    public SparseArray<MMFullScreenInterstitialAd> ads = new SparseArray();

    /**
     * Needs a host activity before building the request; without one the session gets a failure
     * report and no load starts.
     */
    public void loadAd(final AdSession session) {
        Logger2.logD(StringDecoder.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 45) + session.getId());

        Activity activity = AdHostProvider.getInstance().getActivity();
        if(activity == null) {
            Logger2.logE(StringDecoder2.decode(new byte[]{}, 110), StringDecoder2.decode(new byte[]{}, 1));
            session.report(StringDecoder.decode(new byte[]{}, 164), StringDecoder2.decode(new byte[]{}, 254), "", "");
            return;
        }
       //新建MMAdConfig配置类
        MMAdConfig adConfig = new MMAdConfig();
        //支持打开deeplink的视频广告
        adConfig.supportDeeplink = true;
        //必传参数，插屏广告从你的插屏广告Activity中获取的。
        adConfig.setInsertActivity(activity);
        //adConfig.viewWidth,adConfig.viewHeight是插屏广告的宽和高的像素值
        //必传参数，必须要设置视频全屏时的方向
        boolean isHorizontal = ConfigProvider.getInstance().getOrientation() == 0;
        // Orientation 0 selects landscape, so image and view are 1920 wide by 1080 high; any other
        // value swaps them to a 1080 by 1920 portrait layout.
        if(isHorizontal) {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            adConfig.imageHeight = 1080;
            adConfig.imageWidth = 1920;
            adConfig.viewWidth = 1920;
            adConfig.viewHeight = 1080;
        }else {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
        }

        // The ad is built from the application context and the session's slot id, and onCreate
        // runs before load.
        MMAdFullScreenInterstitial interstitial = new MMAdFullScreenInterstitial(AdHostProvider.getInstance().getApplication(), session.getSlotId());
        interstitial.onCreate();
        interstitial.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                Logger2.logD(StringDecoder.decode(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 35) + error.errorCode + StringDecoder2.decode(new byte[]{}, 45) + error.toString() + StringDecoder.decode(new byte[]{}, 157) + error.errorMessage);
                // A load failure reports the SDK error code, external code and message to the
                // session; nothing is stored, so a later showAd for this id finds no ad and
                // reports instead.
                session.report(StringDecoder.decode(new byte[]{}, 182), "", error.errorCode + "", StringDecoder.decode(new byte[]{}, 143) + error.externalErrorCode + StringDecoder.decode(new byte[]{}, 197) + error.errorMessage);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Logger2.logD(StringDecoder.decode(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 111) + session.getId());
                // The ad is stored before the session is told of success, so a showAd triggered
                // from onLoadSuccess or finishLoad can already find it.
                ads.put(session.getId(),mmFullScreenInterstitialAd);
                session.onLoadSuccess();//广告加载成功
                session.finishLoad();
            }
        });
    }

    /**
     * Requires a stored ad for the session id and an activity on the host; if either is missing,
     * the method ends with a report to the session and nothing is shown.
     */
    public void showAd(final AdSession session, AdHostView host) {
        Logger2.logD(StringDecoder.decode(new byte[]{}, 69), StringDecoder2.decode(new byte[]{}, 175) + session.getId());
        //显示广告数据，
        final MMFullScreenInterstitialAd ad = ads.get(session.getId());
        if (host.getActivity() == null) {
            Logger2.logD(StringDecoder.decode(new byte[]{}, 52), StringDecoder.decode(new byte[]{}, 243));
            session.report(StringDecoder2.decode(new byte[]{}, 123), StringDecoder2.decode(new byte[]{}, 65), "", "");
            return;
        } else if (ad == null || host.getActivity() == null) {
            Logger2.logD(StringDecoder2.decode(new byte[]{}, 70), StringDecoder2.decode(new byte[]{}, 205));
            session.report(StringDecoder.decode(new byte[]{}, 30), StringDecoder2.decode(new byte[]{}, 72), "", "");
            return;
        }
        // Cleared here so that a shown state left from an earlier ad does not make this ad's close
        // count as a dismissal.
        showing = false;
        ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Logger2.logD(StringDecoder2.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 14));
                session.onClicked();//广告被点击
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Logger2.logD(StringDecoder2.decode(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 209));
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Logger2.logD(StringDecoder2.decode(new byte[]{}, 91), StringDecoder2.decode(new byte[]{}, 165));
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                Logger2.logD(StringDecoder.decode(new byte[]{}, 99), StringDecoder2.decode(new byte[]{}, 229));
                if (showing) {
                    session.onDismissed();//广告被消除
                }
                // Every close releases the session, then drops and destroys the ad, whether or not
                // it was shown.
                session.release();
                ads.remove(session.getId());
                ad.onDestroy();
            }

            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Logger2.logD(StringDecoder.decode(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 37) + session.getId());
                showing = true;
                session.onShown();//广告已显示
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int code, String message) {
                Logger2.logD(StringDecoder.decode(new byte[]{}, 8), StringDecoder2.decode(new byte[]{}, 138) + code + StringDecoder2.decode(new byte[]{}, 11) + message);
                session.report(StringDecoder.decode(new byte[]{}, 194), "", code + "", message);
                // A render failure drops and destroys the ad but, unlike a close, does not release
                // the session.
                ads.remove(session.getId());
                mmFullScreenInterstitialAd.onDestroy();
            }
        });
        // The show runs through the main handler half a second later, using whatever activity the
        // host returns at that moment.
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ad.showAd(host.getActivity());
            }
        }, 500L);
    }

    //广告释放
    public void release(final AdSession session) {
        if (session == null) {
            return;
        }
        // Releases the session, destroys any stored ad for its id, then dispatches the session's
        // event on the event bus; a null session does nothing.
        session.release();
        MMFullScreenInterstitialAd ad = ads.get(session.getId());
        if(ad!=null) ad.onDestroy();
        AdEventBus.getInstance().dispatch(session.getEvent());
    }

    public void destroy(final AdSession session) {
        // The entry is removed before the ad is destroyed; any exception in these steps, including
        // one raised when no ad is stored for the id, is swallowed by the empty catch.
        try {
            int id = session.getId();
            MMFullScreenInterstitialAd ad = ads.get(id);
            ads.remove(id);
            ad.onDestroy();
        }catch (Exception e) {

        }
    }

    /**
     * @param settings the settings
     *
     * @return always true
     */
    public boolean isAvailable(final String... settings) {
        // Ignores the settings and reports the provider as usable.
        return true;
    }
}
