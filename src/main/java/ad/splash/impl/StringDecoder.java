/*
 * Loads Xiaomi mediation banner ads into a bottom-anchored container added to a host view, and
 * forwards the banner's events to an AdSession. loadBanner, run directly or through
 * loadBannerDelayed, builds the container and config and starts the load; a successful load
 * reaches bindAdListener through showAd, which shows the first ad. The three SparseArrays are
 * keyed by session id and shared by all methods: loadBanner fills banners and containers, while
 * releaseSlot, releaseAll and cacheSlot empty them. adCount is 0 until configure runs, and it
 * feeds the screen-width lookup used for sizing.
 */
package ad.splash.impl;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import app.config.support.core.util.io.asset.MainHandler;
import app.config.support.core.util.io.DensityUtil;
import app.config.support.core.util.io.ViewUtil;
import app.config.support.core.util.io.asset.CountSettings;
import app.config.support.core.util.io.asset.SettingsProvider;
import app.config.support.core.util.io.asset.Logger2;
import app.stats.report.AdHostProvider;
import ad.base.AdSession;
import ad.base.AdHostView;
import melviren.codec.text.secure.cipher.StringDecoder2;
import melviren.codec.text.secure.cipher.TextDecoder;

public class StringDecoder {

    /**
     * Holds one banner per session id, stored after load is started and dropped by releaseSlot,
     * releaseAll or cacheSlot.
     */
    public SparseArray<MMAdBanner> banners = new SparseArray();

    public SparseArray<FrameLayout> containers = new SparseArray();

    /**
     * Sessions recorded by cacheSlot; each onAdShow scans this map and then clears it.
     */
    public SparseArray<AdSession> pendingSlots = new SparseArray();

    /**
     * Passed to MainHandler.postDelayed as the wait before loadBanner runs.
     */
    public int delayMillis = 0;

    /**
     * Capped at the settings maximum by configure and passed to DensityUtil.getScreenWidth.
     */
    public int adCount;

    public void loadBanner(final AdSession session, AdHostView holder) {
        Activity activity = holder.getActivity();
        // With no activity no view can be built, so the method reports and returns before any map
        // entry is stored.
        if (activity == null) {
            Logger2.logError(StringDecoder2.decode(new byte[]{}, 112), TextDecoder.decode(new byte[]{}, 30));
            session.report(TextDecoder.decode(new byte[]{}, 215), StringDecoder2.decode(new byte[]{}, 247), "", "");
            return;
        }
        Logger2.logInfo(StringDecoder2.decode(new byte[]{}, 3), StringDecoder2.decode(new byte[]{}, 242));
        MMAdConfig config = new MMAdConfig();
        FrameLayout bannerContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The container fills the parent's width, wraps its height and sits at the bottom center.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        bannerContainer.setLayoutParams(params);
        holder.addView(bannerContainer, TextDecoder.decode(new byte[]{}, 154));
        int screenWidth = DensityUtil.getScreenWidth(activity, adCount);
        config.supportDeeplink = true;
        // The image size is fixed at 640x100 whatever the screen is.
        config.imageWidth = 640;
        config.imageHeight = 100;
        // With a width of 1080 the height below is 1080*54/360 = 162; integer division truncates,
        // so 1001 gives 54054/360 = 150.
        config.viewWidth = screenWidth;
        // banner keeps a 360:54 aspect ratio
        config.viewHeight = (screenWidth * 54) / 360;
        config.setBannerContainer(bannerContainer);
        config.setBannerActivity(activity);
        MMAdBanner mmAdBanner = new MMAdBanner(activity, session.getSlotId());
        // onCreate is called before load on the new banner.
        mmAdBanner.onCreate();
        mmAdBanner.load(config, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError error) {
                StringBuilder builder = new StringBuilder();
                builder.append(TextDecoder.decode(new byte[]{}, 239)).append(error.errorCode)
                        .append(TextDecoder.decode(new byte[]{}, 177)).append(error.externalErrorCode)
                        .append(StringDecoder2.decode(new byte[]{}, 175)).append(error.errorMessage);
                String info = builder.toString();
                Logger2.logError(TextDecoder.decode(new byte[]{}, 222), info);
                // The error code becomes the report's name parameter, while the external code and
                // message are joined into its data.
                String paramName = "" + error.errorCode;
                String paramData = StringDecoder2.decode(new byte[]{}, 228) + error.externalErrorCode
                        + StringDecoder2.decode(new byte[]{}, 168) + error.errorMessage;
                session.report(StringDecoder2.decode(new byte[]{}, 55), "",
                        paramName, paramData);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ad) {
                session.onLoadSuccess();
                // onLoadSuccess runs first, and only a session that is then STATE_READY goes on to
                // show an ad.
                if (session.getState() != AdSession.STATE_READY) {
                    session.report(TextDecoder.decode(new byte[]{}, 123), TextDecoder.decode(new byte[]{}, 194), "", "");
                } else if ((ad != null) && (ad.size() > 0)) {
                    Logger2.logInfo(TextDecoder.decode(new byte[]{}, 15), TextDecoder.decode(new byte[]{}, 88));
                    StringDecoder.showAd(StringDecoder.this, session, ad.get(0));
                } else {
                    Logger2.logError(StringDecoder2.decode(new byte[]{}, 4), TextDecoder.decode(new byte[]{}, 143));
                    session.report(TextDecoder.decode(new byte[]{}, 217), TextDecoder.decode(new byte[]{}, 195), "", "");
                }
            }
        });
        // Entries are stored under the session id once load has been started, whatever the
        // callback later reports; a later load with the same id replaces them.
        banners.put(session.getId(), mmAdBanner);
        containers.put(session.getId(), bannerContainer);
    }

    public static void showAd(StringDecoder adapter, AdSession adSession, MMBannerAd mmAd) {
        adapter.bindAdListener(adSession, mmAd);
    }

    /**
     * releaseAll runs first, even for a null session, and removes every banner and container, this
     * session's included.
     */
    public void cacheSlot(AdSession session) {
        releaseAll();
        if ((session != null)) {
            MMAdBanner mmAdBanner = banners.get(session.getId());
            if (mmAdBanner != null) {
                banners.remove(session.getId());
            }
            // The session waits here until an onAdShow for the same id, and onDismissed is
            // signalled right away.
            pendingSlots.put(session.getId(), session);
            session.onDismissed();
        }

    }

    /**
     * session and holder are captured, and loadBanner runs later on the main handler.
     */
    public void loadBannerDelayed(final AdSession session, final AdHostView holder) {
        Logger2.logInfo(StringDecoder2.decode(new byte[]{}, 9), StringDecoder2.decode(new byte[]{}, 189));
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBanner(session, holder);
            }
        }, delayMillis);
    }

    public final void bindAdListener(final AdSession session, final MMBannerAd mmAd) {
        // Each callback of the shown ad is logged and forwarded to the session.
        mmAd.show(new MMBannerAd.AdBannerActionListener() {

            @Override
            public void onAdClicked() {
                Logger2.logInfo(StringDecoder2.decode(new byte[]{}, 62), TextDecoder.decode(new byte[]{}, 137));
                session.onClicked();
            }

            @Override
            public void onAdDismissed() {
                Logger2.logInfo(TextDecoder.decode(new byte[]{}, 110), StringDecoder2.decode(new byte[]{}, 119));
                session.onDismissed();
            }

            @Override
            public void onAdRenderFail(int code, String message) {
                Logger2.logError(TextDecoder.decode(new byte[]{}, 81), TextDecoder.decode(new byte[]{}, 179));
                String paramName = "" + code;
                session.report(StringDecoder2.decode(new byte[]{}, 180), "", paramName, message);
                // A render failure is reported with its code and message, then treated as a
                // dismissal.
                session.onDismissed();
            }

            @Override
            public void onAdShow() {
                session.onShown();
                // A pending entry whose id matches the shown session goes to cacheSlot, which
                // releases all banners and containers, calls onDismissed and puts the same key
                // back, so the size does not change during the loop.
                for (int i = 0; i < pendingSlots.size(); i++) {
                    int key = pendingSlots.keyAt(i);
                    AdSession pendingSlot = pendingSlots.get(key);
                    boolean equal = pendingSlot.getId() == session.getId();
                    if(!equal){
                        continue;
                    }
                    String desc = TextDecoder.decode(new byte[]{}, 253) + key;
                    Logger2.logInfo(StringDecoder2.decode(new byte[]{}, 247), desc);
                    cacheSlot(pendingSlot);
                }
                // The map is emptied whether or not a match was found, before onShowEnd is
                // signalled.
                pendingSlots.clear();
                session.onShowEnd();
            }
        });
    }

    public boolean configure(String... appKeys) {
        CountSettings settings = SettingsProvider.getSettings(AdHostProvider.getInstance().getApplication());
        adCount = settings.getAdCount();
        int max = settings.getMaxAdCount();
        // For example, a count of 5 with a maximum of 3 leaves adCount at 3.
        if (adCount > max) {
            adCount = max;
        }
        return true;
    }


    public void releaseSlot(AdSession session) {
        // Any exception is swallowed; a null session fails at getId and the method simply returns.
        try {
            int slotId = session.getId();
            banners.remove(slotId);
            FrameLayout container = containers.get(slotId);
            if (container != null) {
                ViewUtil.removeView(container);
                containers.remove(slotId);
            }
            // Dropping the pending entry means a later onAdShow no longer acts on this session.
            pendingSlots.remove(slotId);
        } catch (Exception ignored) {
        }
    }

    public void destroySlot(AdSession session) {
        // Only the session is released; map entries stay until releaseSlot or releaseAll removes
        // them.
        session.release();
    }

    public void releaseAll() {
        // iterate from the end so removing entries does not skip any
        for (int i = banners.size() - 1; i >= 0; i--) {
            int slotId = banners.keyAt(i);
            banners.remove(slotId);
            // Only ids present in banners are visited, so a container without a banner entry
            // stays, and pendingSlots is untouched.
            FrameLayout container = containers.get(slotId);
            if (container != null) {
                ViewUtil.removeView(container);
                containers.remove(slotId);
            }
        }
    }
}
