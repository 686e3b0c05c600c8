/*
 * Wraps the mediation SDK's reward-video ad so the host's ad sessions can load, show, reward and
 * release it. loadAd needs the host activity; it builds an orientation-dependent config and loads
 * asynchronously. Each loaded ad is cached in adMap under the session id. showAd later fetches it
 * from there, resets the shared rewarded flag and attaches an interaction listener before showing.
 * When the ad is closed, closeAd reports either the reward or a report entry, dismisses the
 * session and drops the cached ad, while destroyAd releases the SDK object and leaves a null entry
 * behind.
 */
package ad.splash.impl;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;
import ad.base.AdHostView;
import ad.base.AdSession;
import app.config.remote.ConfigProvider;
import app.stats.report.AdHostProvider;
import app.config.support.core.util.io.asset.Logger2;

public class MiRewardVideoAdapter {

    /**
     * Prefix put before each log message built in this class.
     */
    public String tag = StringDecoder2.decode(new byte[]{}, 172);
    /**
     * Keyed by session id: loadAd's success callback fills it, showAd reads it, closeAd removes
     * the entry and destroyAd leaves the key mapped to null.
     */
    public HashMap<Integer, MMRewardVideoAd> adMap = new HashMap<>();
    // Set once the user has earned the reward during the current showing
    public boolean rewarded;

    /**
     * Loading runs in the background and the result comes only through the listener, so the
     * session learns success or failure later, or at once if there is no host activity.
     */
    public void loadAd(final AdSession session) {
        Activity activity = AdHostProvider.getInstance().getActivity();
        // With no activity there is nothing to build the loader on, so the session gets a report
        // and no load starts.
        if (activity == null) {
            String errorMsg = tag + StringDecoder.decode(new byte[]{}, 44);
            Logger2.logError(StringDecoder2.decode(new byte[]{}, 36), errorMsg);
            session.report(StringDecoder.decode(new byte[]{}, 36), StringDecoder2.decode(new byte[]{}, 173), "", "");
            return;
        }
        // The loader takes the activity's Application plus the session's slot id.
        MMAdRewardVideo mmAdRewardVideo = new MMAdRewardVideo(activity.getApplication(), session.getSlotId());
        String logMsg = tag + StringDecoder.decode(new byte[]{}, 199);
        Logger2.logInfo(StringDecoder2.decode(new byte[]{}, 239), logMsg);
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.imageWidth = 1080;
        mmAdConfig.imageHeight = 1920;
        // The config asks for a reward count of 5.
        mmAdConfig.rewardCount = 5;
        mmAdConfig.rewardName = StringDecoder2.decode(new byte[]{}, 229);
        mmAdConfig.userId = StringDecoder2.decode(new byte[]{}, 126);
        // Orientation 0 selects the landscape layout
        if (ConfigProvider.getInstance().getOrientation() == 0) {
            // Landscape uses 1920 wide by 1080 high for both image and view size.
            mmAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            mmAdConfig.imageWidth = 1920;
            mmAdConfig.imageHeight = 1080;
            mmAdConfig.viewWidth = 1920;
            mmAdConfig.viewHeight = 1080;
        } else {
            // Any orientation value other than 0, for example 1, takes the portrait layout with
            // the sizes swapped to 1080 by 1920.
            mmAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            mmAdConfig.imageWidth = 1080;
            mmAdConfig.imageHeight = 1920;
            mmAdConfig.viewWidth = 1080;
            mmAdConfig.viewHeight = 1920;
        }
        mmAdConfig.setRewardVideoActivity(activity);
        // Only one of the two callbacks below is expected per load, and neither touches the
        // session synchronously.
        mmAdRewardVideo.load(mmAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                String logMsg = tag + StringDecoder.decode(new byte[]{}, 90);
                Logger2.logInfo(StringDecoder2.decode(new byte[]{}, 73), logMsg);
                // A second load for the same session id replaces the earlier cached ad.
                adMap.put(session.getId(), mmRewardVideoAd);
                // The session hears of success first and then of the end of loading.
                session.onLoadSuccess();
                session.finishLoad();
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                String errorLog = tag + StringDecoder.decode(new byte[]{}, 218) + mmAdError.errorCode +
                        StringDecoder.decode(new byte[]{}, 188) + mmAdError.externalErrorCode +
                        StringDecoder2.decode(new byte[]{}, 28) + mmAdError.errorMessage;
                Logger2.logError(StringDecoder.decode(new byte[]{}, 218), errorLog);
                // The numeric error code goes in as a string, and the external code and message
                // are joined into the last argument.
                session.report(StringDecoder.decode(new byte[]{}, 147), "", mmAdError.errorCode + "",
                        StringDecoder2.decode(new byte[]{}, 235) + mmAdError.externalErrorCode +
                                StringDecoder.decode(new byte[]{}, 115) + mmAdError.errorMessage);
            }
        });
    }

    /**
     * Returns true whatever arguments are given, including none.
     */
    public boolean isAvailable(String... args) {
        return true;
    }

    /**
     * The ad must already be cached by a successful load under this session's id, or the session
     * only gets a report.
     */
    public void showAd(AdSession session, AdHostView adHostView) {
        MMRewardVideoAd rewardVideoAd = adMap.get(session.getId());
        Activity activity = AdHostProvider.getInstance().getActivity();
        if (activity == null) {
            String errorMsg = tag + StringDecoder2.decode(new byte[]{}, 235);
            Logger2.logError(StringDecoder.decode(new byte[]{}, 67), errorMsg);
            session.report(StringDecoder2.decode(new byte[]{}, 238), StringDecoder.decode(new byte[]{}, 117), "", "");
            return;
        }
        // A null here means no load succeeded for this id, or destroyAd has already nulled the
        // entry.
        if (rewardVideoAd != null) {
            // The flag is shared by all sessions, so it is cleared before each showing and a
            // reward from an earlier ad cannot carry over.
            rewarded = false;
            rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                    String logMsg = tag + StringDecoder2.decode(new byte[]{}, 113);
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, 74), logMsg);
                    // This callback and onAdVideoComplete both set the flag, so either event
                    // counts as earning the reward.
                    rewarded = true;
                }

                @Override
                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    String logMsg = tag + StringDecoder2.decode(new byte[]{}, 255);
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, 49), logMsg);
                    // Showing is passed on to the session.
                    session.onShown();
                }

                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                    String errorLog = tag + StringDecoder.decode(new byte[]{}, 215) + mmAdError.errorCode +
                            StringDecoder2.decode(new byte[]{}, 96) + mmAdError.externalErrorCode +
                            StringDecoder.decode(new byte[]{}, 158) + mmAdError.errorMessage;
                    Logger2.logError(StringDecoder2.decode(new byte[]{}, 46), errorLog);
                    // Show errors go only to the log and a session report, and the cached ad stays
                    // in the map.
                    session.report(StringDecoder.decode(new byte[]{}, 185), "", mmAdError.errorCode + "",
                            StringDecoder.decode(new byte[]{}, 8) + mmAdError.externalErrorCode +
                                    StringDecoder.decode(new byte[]{}, 122) + mmAdError.errorMessage);
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    String logMsg = tag + StringDecoder2.decode(new byte[]{}, 120);
                    Logger2.logInfo(StringDecoder2.decode(new byte[]{}, 38), logMsg);
                    rewarded = true;
                }

                @Override
                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    String logMsg = tag + StringDecoder2.decode(new byte[]{}, 94);
                    Logger2.logInfo(StringDecoder2.decode(new byte[]{}, 170), logMsg);
                    session.onClicked();
                }

                @Override
                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    String logMsg = tag + StringDecoder2.decode(new byte[]{}, 21);
                    Logger2.logInfo(StringDecoder2.decode(new byte[]{}, 201), logMsg);
                    // Closing is the one place where the reward is settled, by way of closeAd.
                    closeAd(session);
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    String logMsg = tag + StringDecoder.decode(new byte[]{}, 60);
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, 65), logMsg);
                }
            });
            // The listener is attached before this call so no early callback is missed.
            rewardVideoAd.showAd(activity);
        } else {
            String errorMsg = tag + StringDecoder.decode(new byte[]{}, 45);
            Logger2.logError(StringDecoder2.decode(new byte[]{}, 98), errorMsg);
            session.report(StringDecoder2.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 169), "", "");
        }
    }


    /**
     * A null session does nothing. Otherwise the session gets onRewarded or a report, then
     * onDismissed, and last its ad is dropped from the cache.
     */
    public void closeAd(AdSession session) {
        if (session != null) {
            // Reads the shared flag set by the listener during this showing. For example, a video
            // that played to the end sets it to true, so onRewarded is called.
            if (rewarded) {
                session.onRewarded();
            } else {
                session.report(StringDecoder.decode(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 45), "", "");
            }
            String logMsg = tag + StringDecoder2.decode(new byte[]{}, 178) + rewarded;
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, 74), logMsg);
            session.onDismissed();
            // Drop the cached ad belonging to this session
            if (adMap != null && adMap.size() > 0) {
                // Removing through the iterator is what allows deleting during the loop, and since
                // keys are unique at most one entry matches.
                for (Iterator<Map.Entry<Integer, MMRewardVideoAd>> iterator = adMap.entrySet().iterator(); iterator.hasNext(); ) {
                    int adId = iterator.next().getKey().intValue();
                    // The Integer key is unboxed and compared by value with the session id.
                    if (adId == session.getId()) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * A null session or any exception thrown by the lookup or the SDK's destroy is caught here and
     * has no further effect.
     */
    public void destroyAd(AdSession session) {
        try {
            int adId = session.getId();
            MMRewardVideoAd rewardVideoAd = adMap.get(adId);
            if (rewardVideoAd != null) {
                // The key is kept but mapped to null before the ad is destroyed, so a later showAd
                // for this session finds no ad and reports.
                adMap.put(adId, null);
                rewardVideoAd.destroy();
            }
        } catch (Exception e) {
        }
    }

}
