/*
 * Fills an abstract banner view with a native ad's media and reports the result to its host.
 * setAdResources tries three sources in turn: the ad's own view, then its icon, then an image
 * loaded from a URL in the background. It sets mediaReady once one of them is in place. With media
 * in place, registerAdView hands the content view and clickableViews to the native ad, and
 * onAdShown updates the host and notifies a listener or the ad manager. onLoaded repeats
 * registration and the show notification only when mediaReady is already set, while the image path
 * does both itself after its load succeeds.
 */
package app.ad.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ex.fccs.mi.R;

import java.util.List;

import ad.base.AdManager;
import ad.base.AdSession;
import adsdk.core.ads.manager.AdShowListener;
import adsdk.nativead.internal.nativeview.NativeAdBase;
import adsdk.nativead.internal.nativeview.NativeAdContent;
import adsdk.nativead.internal.nativeview.NativeAdView;
import app.config.support.core.util.io.DensityUtil;
import adsdk.nativead.internal.nativeview.AdOptions;
import app.config.support.core.util.io.asset.Logger2;
import adsdk.lib.text.codec.strings.StringCipher;
import adsdk.lib.text.codec.strings.StringDecoder;

public abstract class BannerAdView extends BaseAdView {

    public BannerAdView(@NonNull Context context, NativeAdContent nativeAd) {
        this(context, null, nativeAd);
    }

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs,
                        NativeAdContent nativeAd) {
        this(context, attrs, 0, nativeAd);
    }

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                        NativeAdContent nativeAd) {
        super(context, attrs, defStyleAttr, nativeAd);
        // When media is already ready at construction, resources are attached at once with no
        // listener, so a later show notification goes to AdManager instead.
        if (isMediaReady()) setAdResources(null);
    }


    /**
     * Returns the first non-empty image URL, so ["", "a.png"] gives "a.png". A null, empty or
     * all-empty list falls back to the ad title, and a null nativeAd gives null.
     */
    public String getImageUrl() {
        if (nativeAd != null) {
            List<String> mainImageUrls = nativeAd.getImageUrls();
            if (mainImageUrls != null && mainImageUrls.size() > 0) {
                for (String url : mainImageUrls) {
                    if (!TextUtils.isEmpty(url)) {
                        return url;
                    }
                }
            }
            return nativeAd.getTitle();
        }
        return null;
    }


    @Override
    public void setAdResources(AdShowListener listener) {
        // A view supplied by the ad comes before the icon and the image URL.
        View mediaView = nativeAd.getAdView();
        if (mediaView != null) {
            // A View can have only one parent, so it is detached first; adding it elsewhere while
            // still attached would throw IllegalStateException.
            if (mediaView.getParent() != null)
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            mediaReady = true;
            setMediaViewParams(mediaView);

        } else {
            // The URL is computed up front but used only when the ad has no icon.
            String imgUrl = getImageUrl();
            if (nativeAd.getIcon() != null) {
                mediaReady = true;
                setImageViewParams(nativeAd.getIcon());
            } else if (!TextUtils.isEmpty(imgUrl)) {
                // Loading runs in the background, so mediaReady stays false until onLoadSuccess
                // sets it.
                loadImage(imgUrl, new AdOptions.AnalyticsBase() {
                    @Override
                    public void onLoadFailed(String imgUrl, String message) {
                        // The host may be gone by the time the callback arrives; in that case a
                        // warning is logged and nothing is reported.
                        if (adHost == null) {
                            Logger2.warn(StringDecoder.decode(new byte[]{}, 69), StringDecoder.decode(new byte[]{}, 154));
                            return;
                        }

                        // A host status of -1 sends the failure through AdSession.report with
                        // NETWORK_ERROR instead of the host's own report.
                        if (adHost.getStatus() != -1) {
                            adHost.report(StringCipher.decode(new byte[]{}, 242),
                                    message, "", "");
                        } else {
                            AdSession.report(adHost.getParam(StringDecoder.decode(new byte[]{}, 240)),
                                    AdSession.SplashAdHostCompanion.NETWORK_ERROR, adHost);
                        }

                    }

                    @Override
                    public void onLoadSuccess(String imgUrl, Bitmap bitmap) {
                        if (adHost == null) {
                            Logger2.warn(StringCipher.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 212));
                            return;
                        }

                        if (bitmap != null) {
                            // A recycled bitmap can no longer be drawn, so it is reported instead
                            // of shown.
                            if (!bitmap.isRecycled()) {
                                // The bitmap is stored on the ad so that setGGLogo can later size
                                // its image from getMainImage.
                                nativeAd.setMainImage(bitmap);
                                mediaReady = true;
                                setImageViewParams(bitmap);
                                // This load can finish after onLoaded has already skipped its work
                                // because mediaReady was still false, so registration and the show
                                // notification happen here.
                                if (nativeRegistrar != null) {
                                    registerAdView(nativeRegistrar.getNativeAdView());
                                }
                                onAdShown(listener, getAdUrl());
                            } else {
                                adHost.report(StringCipher.decode(new byte[]{}, 42),
                                        StringCipher.decode(new byte[]{}, 170), "", "");
                            }
                        } else {
                            adHost.report(StringDecoder.decode(new byte[]{}, 111),
                                    StringCipher.decode(new byte[]{}, 212), "", "");
                        }
                    }
                });
            } else {
                // The ad has no view, icon or usable URL. The failure is reported with the same
                // status split as a failed image load.
                if (adHost.getStatus() != -1) {
                    adHost.report(StringDecoder.decode(new byte[]{}, 79),
                            StringDecoder.decode(new byte[]{}, 100), "", "");
                } else {
                    AdSession.report(adHost.getParam(StringCipher.decode(new byte[]{}, 39)),
                            AdSession.SplashAdHostCompanion.NETWORK_ERROR, adHost);
                }
            }
        }
    }

    /**
     * 为广告注册下载监听（空实现）
     */
    public void setDownloadListener(TextView downloadButton) {
        nativeAd.setDownloadListener(new NativeAdBase.Listener() {

        });
    }

    /**
     * Appends an optional price label and then a 15dp-high image to the given row. Nothing is
     * added when nativeAd is null.
     */
    public void setGGLogo(LinearLayout view) {
        if (nativeAd == null) return;
        if (!TextUtils.isEmpty(nativeAd.getPrice())) {
            TextView logo = new TextView(getContext());
            logo.setId(R.id.tv_source);
            logo.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 187)));
            logo.setText(nativeAd.getPrice());
            logo.setPadding(DensityUtil.dip2px(getContext(), 5), 0, DensityUtil.dip2px(getContext(), 5), 0);
            logo.setGravity(Gravity.CENTER);
            logo.setTextColor(Color.WHITE);
            logo.setTextSize(10);
            logo.setText(nativeAd.getPrice());
            view.addView(logo, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        int logoHeight = DensityUtil.dip2px(getContext(), 15);
        ImageView logo = new ImageView(getContext());
        int intrinsicWidth;

        if (nativeAd.getMainImage() != null) {
            // The width keeps the bitmap's aspect ratio. For example, with logoHeight at 45 px and
            // a 200x100 bitmap, the width is 45*200/100 = 90 px. Multiplying before dividing
            // avoids losing precision in integer division.
            intrinsicWidth = logoHeight * nativeAd.getMainImage().getWidth() / nativeAd.getMainImage().getHeight();
            logo.setImageBitmap(nativeAd.getMainImage());
        } else {
            // Without a main image, a fixed 30dp width and the bundled drawable are used.
            intrinsicWidth = DensityUtil.dip2px(getContext(), 30);
            logo.setImageResource(R.drawable.uhv);
        }
        logo.setId(R.id.pyc);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(intrinsicWidth, DensityUtil.dip2px(getContext(), 15));
        layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 10);
        view.addView(logo, layoutParams);

    }

    @Override
    public void registerAdView(NativeAdView view) {
        // The two registrations sit in separate try blocks, so a failure in the first still lets
        // the second run. Exceptions are logged and not rethrown.
        try {
            // The cast needs the content view's layout params to be FrameLayout.LayoutParams; any
            // other type throws ClassCastException, which is caught here.
            nativeAd.registerNativeAd(view, clickableViews, (FrameLayout.LayoutParams) view.getContentView().getLayoutParams());
        } catch (Exception e) {
            Logger2.e(StringCipher.decode(new byte[]{}, 75), StringCipher.decode(new byte[]{}, 98), e);
        }
        try {
            nativeAd.registerAdGroupLoose((ViewGroup) view.getContentView(), clickableViews, view.getContentView().getLayoutParams());
        } catch (Exception e) {
            Logger2.e(StringCipher.decode(new byte[]{}, 2), StringCipher.decode(new byte[]{}, 66), e);

        }
    }


    @Override
    public void onAdShown(AdShowListener listener, String url) {
        // With no host, the host steps are skipped but the listener or manager is still notified.
        if (adHost != null) {
            adHost.clearFinishedAds();
            adHost.showContainers();
            if (adHost.getStatus() != -1) {
                // checkAdSource runs only when neither host parameter matches its constant,
                // ignoring case. Calling equalsIgnoreCase on the constant means a null parameter
                // counts as a mismatch.
                if (!StringDecoder.decode(new byte[]{}, 82).equalsIgnoreCase(adHost.getParam(StringCipher.decode(new byte[]{}, 219)))
                        && !StringDecoder.decode(new byte[]{}, 71).equalsIgnoreCase(adHost.getParam(StringCipher.decode(new byte[]{}, 84)))) {
                    adHost.checkAdSource();
                }
            } else {
                AdSession.report(adHost.getParam(StringDecoder.decode(new byte[]{}, 16)),
                        AdSession.SplashAdHostCompanion.AD_SHOWN, adHost);
            }
        }
        try {
            // A null listener routes the event to the AdManager singleton instead. Exceptions from
            // either path are caught so that showing is not interrupted.
            if (listener != null) {
                listener.onAdShown(this, url);
            } else {
                AdManager.getManager().reportEvent(this, url);
            }
        } catch (Exception e) {
            Logger2.e(StringDecoder.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 87), e);
        }
    }

    public int getBannerWidth(AdSession session) {
        int flowAdWidth = session.getIntParam(StringDecoder.decode(new byte[]{}, 0));
        // A negative parameter falls back to 1000, while zero and positive values are returned
        // unchanged.
        return flowAdWidth < 0 ? 1000 : flowAdWidth;
    }


    @Override
    public void onLoaded(AdShowListener listener) {
        // Without media this method does nothing, and the asynchronous image path finishes the
        // work later.
        if (mediaReady) {
            if (nativeRegistrar != null) {
                registerAdView(nativeRegistrar.getNativeAdView());
            }
            onAdShown(listener, getAdUrl());
        }
    }


    public ImageView createImageView(Context context, Bitmap image) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the view's bounds and crops whatever overflows instead of
        // letterboxing.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTag(StringDecoder.decode(new byte[]{}, 190));
        // A null image leaves a solid background color in place of a bitmap.
        if (null != image) {
            imageView.setImageBitmap(image);
        } else {
            imageView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 88)));
        }
        return imageView;
    }


    public void loadImage(String url, AdOptions.AnalyticsBase listener) {
        // Delegates to the AdOptions singleton, and the outcome arrives only through the
        // listener's success or failure callback.
        AdOptions.getInstance().loadImage(getContext(), url, listener);
    }
}
