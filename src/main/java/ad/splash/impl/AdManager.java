/*
 * Loads native feed ads from the MMAdFeed mediation SDK, keeps them in SparseArrays keyed by each
 * AdSession's id, and wires their views, clicks and video events back to that session. The flow is
 * handleAdAction or loadAd, then showAd, then the SDK load callback, which fills a NativeAdContent
 * and hands it to the session. Rendering code later calls one of the content's registrars, which
 * reaches registerAdView. destroyAd and removeAd take an ad back out by session id. All state
 * lives in the public maps and fields of one instance, so it is shared by every session handled
 * through it.
 */
package ad.splash.impl;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ex.fccs.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import ad.base.AdSession;
import ad.sdk.core.base.AdContainerManager;
import app.core.ui.RecordEntry;
import adsdk.nativead.internal.nativeview.NativeAdBase;
import adsdk.nativead.internal.nativeview.NativeAdContent;
import adsdk.nativead.internal.nativeview.NativeAdView;
import app.config.support.core.util.io.ViewUtil;
import app.config.support.core.util.io.asset.CountSettings;
import app.config.support.core.util.io.asset.Logger2;
import app.config.support.core.util.io.asset.SettingsProvider;
import app.stats.report.AdHostProvider;
import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class AdManager {
    /**
     * Keyed by session id; removeAd only ever removes entries from it.
     */
    public SparseArray<Integer> provideArray = new SparseArray<>();

    /**
     * Loaded content per session id, filled at the end of a successful load and read by destroyAd
     * to reach the SDK ad object.
     */
    public SparseArray<NativeAdContent> nativeAds = new SparseArray<>();
    /**
     * Ad container views per session id; removeAd detaches and drops them.
     */
    public SparseArray<FrameLayout> contentViewMap = new SparseArray<>();
    /**
     * Set by configure from the stored settings, capped at the maximum count.
     */
    public int adCount;
    /**
     * Id of the last session whose views were registered, starting at -2 so the first registration
     * of any other id goes through.
     */
    public int currentId = -2;

    public void onLoadFailed(AdSession request, RecordEntry result) {

    }

    /**
     * A dismissed ad is torn down the same way as a closed one, by releasing its SDK object.
     */
    public void onAdDismissed(AdSession request) {
        destroyAd(request);
    }

    /**
     * Drops the session's entries from the maps and detaches its container. The container entry is
     * removed only when the container still had a parent. Any exception here is swallowed, so a
     * failed removal does not stop the caller.
     */
    public void removeAd(AdSession request){
        try {
            int id = request.getId();
            provideArray.remove(id);
            nativeAds.remove(id);
            FrameLayout adContainer = contentViewMap.get(id);
            if (adContainer != null) {
                if (adContainer.getParent() != null) {
                    ViewUtil.removeView(adContainer);
                    contentViewMap.remove(id);
                }
            }
        }catch (Exception ignored){
        }
    }

    /**
     * Only a session whose type equals one of the four decoded strings is shown; any other type is
     * ignored with no report. getType must not return null, since equals is called on it.
     */
    public void handleAdAction(final AdSession request) {
        // 仅处理支持的广告类型
        String type = request.getType();
        if (type.equals(StringDecoder2.decode(new byte[]{}, 197))
                || type.equals(StringDecoder.decode(new byte[]{}, 179))
                || type.equals(StringDecoder.decode(new byte[]{}, 161))
                || type.equals(StringDecoder2.decode(new byte[]{}, 57))) {
            showAd(request);
        }
    }

    /**
     * Loading and showing share one path: the SDK request is made and the content is delivered
     * through the session.
     */
    public void loadAd(final AdSession request) {
        showAd(request);
    }

    /**
     * Binds the rendered ad view to the SDK object stored in the content's extra. The root view is
     * the only click target passed; viewList and layoutParams go to the SDK as given. The extra
     * must be an MMFeedAd, or the cast fails.
     */
    public final void registerAdView(final Activity activity, final AdSession request, final NativeAdContent content,
                               ViewGroup adRootView, List<View> viewList, FrameLayout.LayoutParams layoutParams){
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 235), StringDecoder2.decode(new byte[]{}, 155));
        List<View> clickView = new ArrayList<>();
        clickView.add(adRootView);

        MMFeedAd mmFeedAd = (MMFeedAd) content.getExtra();
        mmFeedAd.registerView(activity, adRootView, adRootView, clickView, viewList, layoutParams, new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdClicked(MMFeedAd ad) {
                request.onClicked();
                Logger2.error(StringDecoder2.decode(new byte[]{}, 98), StringDecoder2.decode(new byte[]{}, 36));
            }
            @Override
            public void onAdError(MMFeedAd ad, MMAdError error) {
                // The error string joins the SDK code, the external code and the message. The
                // session gets a report with the code, and its container is then closed through
                // the shared container manager.
                String errorString = StringDecoder2.decode(new byte[]{}, 255) + error.errorCode
                        + StringDecoder.decode(new byte[]{}, 63) + error.externalErrorCode +
                        StringDecoder.decode(new byte[]{}, 162) + error.errorMessage;
                Logger2.error(StringDecoder2.decode(new byte[]{}, 152), errorString);
                request.report(StringDecoder.decode(new byte[]{}, 166), "", error.errorCode + "", StringDecoder.decode(new byte[]{}, 94) + error.externalErrorCode + StringDecoder.decode(new byte[]{}, 94) + error.errorMessage);
                AdContainerManager.getManager().closeContainer(request.getContainer());
            }
            @Override
            public void onAdShown(MMFeedAd ad) {
                // Shows and clicks are passed to the session so it can record them.
                request.onShown();
                Logger2.error(StringDecoder.decode(new byte[]{}, 27), StringDecoder.decode(new byte[]{}, 58));
            }
        }, new MMFeedAd.FeedAdVideoListener() {
            // Each video callback below is forwarded to the content's video listener only when one
            // is set, so no listener means the events are dropped.
            @Override
            public void onVideoLoaded(int duration) {
                if (content.getVideoAdListener() != null) {
                    content.getVideoAdListener().onVideoLoad();
                }
            }

            @Override
            public void onVideoError(MMAdError error) {
                if (content.getVideoAdListener() != null) {
                    content.getVideoAdListener().onVideoError(error.errorCode, StringDecoder2.decode(new byte[]{}, 246) + error.errorMessage);
                }
            }

            @Override
            public void onVideoStart() {
                if (content.getVideoAdListener() != null) {
                    content.getVideoAdListener().onVideoAdStartPlay();
                }
            }

            // Playback progress is not forwarded.
            @Override
            public void onProgressUpdate(long current, long duration) {

            }

            @Override
            public void onVideoPause() {
                if (content.getVideoAdListener() != null) {
                    content.getVideoAdListener().onVideoAdPaused();
                }
            }

            @Override
            public void onVideoResume() {
                if (content.getVideoAdListener() != null) {
                    content.getVideoAdListener().onVideoAdContinuePlay();
                }
            }

            @Override
            public void onVideoCompleted() {
                if (content.getVideoAdListener() != null) {
                    content.getVideoAdListener().onVideoAdComplete();
                }
            }
        });

    }

    /**
     * Reads the ad count and maximum from the application's settings and caps adCount at the
     * maximum. For example, a count of 12 with a maximum of 10 leaves adCount at 10. appKeys is
     * not read, and the method always returns true.
     */
    public boolean configure(final String... appKeys) {
        CountSettings adConfig = SettingsProvider.getSettings(AdHostProvider.getInstance().getApplication());
        adCount = adConfig.getAdCount();
        int maxAdCount = adConfig.getMaxAdCount();
        if (adCount > maxAdCount) {
            adCount = maxAdCount;
        }

        int loadCount;
        if (adCount > maxAdCount) {
            loadCount = maxAdCount * 9 / 10;
        } else {
            loadCount = adCount * 9 / 10;
        }
        return true;
    }

    /**
     * Releases the SDK ad for the session and forgets its content. The container and provideArray
     * entries are left for removeAd. A null session, or one that has no stored content, does
     * nothing.
     */
    public void destroyAd(final AdSession request) {
        Logger2.error(StringDecoder2.decode(new byte[]{}, 202), StringDecoder.decode(new byte[]{}, 156));
        if (request != null) {
            NativeAdContent nativeAdContent = nativeAds.get(request.getId());
            if (nativeAdContent != null){
                MMFeedAd mmFeedAd = (MMFeedAd) nativeAdContent.getExtra();
                if (mmFeedAd != null) {
                    mmFeedAd.destroy();
                }
                nativeAds.remove(request.getId());
            }

        }
    }

    /**
     * Starts one SDK feed request for the session's slot. The result arrives later through the
     * listener, which captures the activity found here.
     */
    public void showAd(final AdSession request) {
        // 当前前台的 Activity
        Activity activity = AdHostProvider.getInstance().getActivity();
        // The SDK needs the foreground activity, so without one the session is told through a
        // report and nothing is requested.
        if (activity == null) {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 66), StringDecoder.decode(new byte[]{}, 122));
            request.report(StringDecoder2.decode(new byte[]{}, 125), StringDecoder.decode(new byte[]{}, 61), "", "");
            return;
        }

        MMAdFeed mmAdFeed = new MMAdFeed(activity, request.getSlotId());
        MMAdConfig adConfig = new MMAdConfig();
        // Only one ad is requested; the load callback reads just the first list entry.
        adConfig.adCount = 1;
        adConfig.setFeedActivity(activity);
        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError error) {
                String errorString = StringDecoder.decode(new byte[]{}, 56)
                        + error.errorCode + StringDecoder2.decode(new byte[]{}, 90) + error.externalErrorCode +
                        StringDecoder2.decode(new byte[]{}, 191) + error.errorMessage;
                Logger2.debug(StringDecoder.decode(new byte[]{}, 81), errorString);
                request.report(StringDecoder2.decode(new byte[]{}, 55), "", error.errorCode +
                        StringDecoder.decode(new byte[]{}, 44) + error.externalErrorCode, StringDecoder.decode(new byte[]{}, 214) + error.errorMessage);
            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                // Load success is signalled before the list is checked, so an empty list still
                // counts as loaded and is then reported separately.
                request.onLoadSuccess();
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    MMFeedAd mmFeedAd = list.get(0);
                    final NativeAdContent content = new NativeAdContent(AdHostProvider.getInstance().getApplication(), request);
                    content.setExtra(mmFeedAd);
                    // When the SDK gives no logo, the bundled logo drawable is used as the main
                    // image.
                    if (mmFeedAd.getAdLogo() != null) {
                        content.setMainImage(mmFeedAd.getAdLogo());
                    } else {
                        content.setMainImage(((BitmapDrawable) activity.getResources().getDrawable(R.drawable.mi_adlogo)).getBitmap());
                    }
                    String callActionText = mmFeedAd.getCTAText();
                    Logger2.error(StringDecoder.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 82) + callActionText + StringDecoder.decode(new byte[]{}, 28) + mmFeedAd.getBrand());
                    content.setBody(mmFeedAd.getCTAText());
                    content.setHeadline(mmFeedAd.getTitle());
                    content.setStore(mmFeedAd.getDescription());
                    // When the description is empty, the store text falls back to the title.
                    if (TextUtils.isEmpty(content.getStore())) {
                        content.setStore(mmFeedAd.getTitle());
                    }
                    if (mmFeedAd.getIcon() != null) {
                        // The title field holds the icon's URL, not the ad's title text.
                        content.setTitle(mmFeedAd.getIcon().getUrl());
                    }
                    content.setAdvertiser(StringDecoder.decode(new byte[]{}, 226));
                    List<String> imgs = new ArrayList<>();
                    for (MMAdImage mmAdImage : mmFeedAd.getImageList()
                            ) {
                        imgs.add(mmAdImage.getUrl());
                    }
                    content.addImageUrls(imgs);
                    // Closing the native ad from the session side releases the SDK object through
                    // destroyAd.
                    request.setCloseListener(new AdSession.NativeCloseListener() {
                        @Override
                        public void nativeClose() {
                            destroyAd(request);
                        }
                    });
                    // 同一请求的视图只注册一次
                    content.setNativeRegistrar(new NativeAdBase.RegisterViewListener() {
                        @Override
                        public void registerAd(NativeAdView nativeAdView, List<View> views, FrameLayout.LayoutParams layoutParams) {
                            // Registration is skipped when the same session id was the last one
                            // registered, so repeated calls for one view bind once. For example,
                            // ids 5, 5, 7, 5 register on the first, third and fourth calls.
                            if (currentId != request.getId()){
                                currentId = request.getId();
                                registerAdView(activity, request, content, (ViewGroup) nativeAdView.getContentView(), views, layoutParams);
                            }
                        }
                    });
                    content.setGroupRegistrar(new NativeAdBase.RegisterListener() {
                        @Override
                        public void registerAd(ViewGroup viewGroup, List<View> views, FrameLayout.LayoutParams layoutParams) {
                            if (currentId != request.getId()){
                                currentId = request.getId();
                                registerAdView(activity, request, content, viewGroup, views, layoutParams);
                            }
                        }
                    });
                    // A video view is used as the ad view when one exists. Otherwise, content with
                    // no icon, no image URLs and an empty title is reported as unusable, its SDK
                    // ad is destroyed, and it is never stored or delivered.
                    View adView = mmFeedAd.getVideoView(activity);
                    if (adView != null) {
                        content.setAdView(adView);
                    } else {
                        if (content.getIcon() == null
                                && content.getImageUrls().size() == 0
                                && TextUtils.isEmpty(content.getTitle())) {
                            Logger2.error(StringDecoder2.decode(new byte[]{}, 18), StringDecoder2.decode(new byte[]{}, 104));
                            request.report(StringDecoder2.decode(new byte[]{}, 171), StringDecoder2.decode(new byte[]{}, 35), StringDecoder2.decode(new byte[]{}, 183), StringDecoder.decode(new byte[]{}, 236));
                            mmFeedAd.destroy();
                            return;
                        }
                    }
                    // Stored before delivery, so destroyAd can find it once the session starts
                    // using the content.
                    nativeAds.put(request.getId(), content);
                    request.onContentLoaded(content);
                } else {
                    Logger2.error(StringDecoder2.decode(new byte[]{}, 189), StringDecoder.decode(new byte[]{}, 235));
                    request.report("", StringDecoder.decode(new byte[]{}, 204), "", "");
                }

            }
        });
    }

}
