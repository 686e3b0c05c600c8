/*
 * Renders a native ad as an interstitial inside the banner view it extends. initViews builds one
 * of two view trees depending on the host's ad type, stores that type in adType, wires the dismiss
 * and logging listeners and adds the tree centred. The two media setters then place the creative,
 * either a view or a bitmap, inside mediaView. renderAd reads the four numeric geometry params and
 * chooses layout params by ad type, source and country. On one path it clamps the box to the
 * screen and writes the adjusted geometry back to the host. initViews must run before renderAd,
 * which reads adType, panel, the buttons and mediaView.
 */
package app.ad.interstitial;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ex.fccs.mi.R;
import com.priledor.AspectRatioLayout;

import app.ad.banner.BannerAdView;
import app.config.remote.ConfigProvider;
import app.stats.report.AdHostProvider;
import app.config.support.core.util.io.DensityUtil;
import app.config.support.core.util.io.DeviceUtil;
import app.config.support.core.util.io.asset.CountSettings;
import app.config.support.core.util.io.asset.Logger2;
import app.config.support.core.util.io.asset.SettingsProvider;
import adsdk.nativead.internal.nativeview.NativeAdContent;
import adsdk.nativead.internal.nativeview.NativeAdView;
import ad.view.ViewRegistry;
import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class InterstitialAdView extends BannerAdView {

    public ViewGroup rootView;
    public RelativeLayout panel;
    public AspectRatioLayout mediaView;
    public ImageView closeButton;
    public ImageView skipButton;

    public ImageView touchOverlay;
    public ImageView countdownIcon;
    public ImageView infoButton;

    public String adType;
    /**
     * Tag for every log call in this class; the static getLogTag gives the anonymous listeners
     * below access to it.
     */
    public String logTag = StringDecoder.decode(new byte[]{}, 211);

    public InterstitialAdView(@NonNull Context context, NativeAdContent data) {
        super(context, data);
    }

    public static String getLogTag(InterstitialAdView adView) {
        return adView.logTag;
    }

    @Override
    public void initViews() {
        FrameLayout.LayoutParams params;
        // The assignment inside the condition stores the host type in adType as a side effect;
        // onClick and renderAd compare against this field later. The plain branch builds only a
        // white frame holding mediaView, so panel and the buttons stay null there.
        if (TextUtils.equals(adType = adHost.getType(), StringDecoder2.decode(new byte[]{}, 228))) {
            rootView = new FrameLayout(getContext());
            rootView.setBackgroundColor(Color.WHITE);
            mediaView = new AspectRatioLayout(getContext());
            rootView.addView(mediaView);
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // The inflated layout supplies the panel, media container and the four image controls
            // looked up by id below.
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.jad, null);
            panel = rootView.findViewById(R.id.hkk);
            mediaView = rootView.findViewById(R.id.u04);
            closeButton = rootView.findViewById(R.id.nvj);
            skipButton = rootView.findViewById(R.id.lze);
            touchOverlay = rootView.findViewById(R.id.jp9);
            countdownIcon = rootView.findViewById(R.id.kit);
            infoButton = rootView.findViewById(R.id.kpv);
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The builder is told which child id is the media view, so it must match the id used to
        // look up mediaView.
        NativeAdView.Builder builder = new NativeAdView.Builder(rootView);
        builder.setMediaViewId(R.id.u04);
        adBuilder = builder;
        // Every listener in bindClickListeners is null-guarded, so it can run after either branch.
        bindClickListeners();
        clickableViews.add(panel);
        clickableViews.add(mediaView);
        params.gravity = Gravity.CENTER;
        addView(rootView, params);
    }

    /**
     * The close, skip and info buttons all end in dismiss(); the info button also logs first.
     */
    public final void bindClickListeners() {
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        if (skipButton != null) {
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        if (touchOverlay != null) {
            // Returning true consumes each touch on the overlay, so it never reaches views beneath
            // it; the handler only logs.
            touchOverlay.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    Logger2.d(getLogTag(InterstitialAdView.this), StringDecoder2.decode(new byte[]{}, 129));
                    return true;
                }
            });
        }
        if(infoButton!=null){
            infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger2.d(getLogTag(InterstitialAdView.this), StringDecoder2.decode(new byte[]{}, 17));
                    dismiss();
                }
            });
        }
        // 拦截容器自身的点击
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }


    @Override
    public String getAdType() {
        // Reads the host's current type rather than the adType field, which renderAd can
        // overwrite.
        return adHost.getType();
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        this.mediaView.addView(mediaView, params);
        ViewRegistry.register(mediaView);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // FIT_CENTER with full width and wrapped height scales the bitmap to the container width
        // while keeping its aspect ratio.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        this.mediaView.addView(imageView, params);
    }


    @Override
    public void onClick() {
        super.onClick();
        // A null or empty source becomes "", and any other source is lowercased, so the
        // comparisons below never call methods on null and ignore case.
        String adSource = TextUtils.isEmpty(adHost.getAdSource()) ? "" : adHost.getAdSource().toLowerCase();
        if (TextUtils.equals(adSource, StringDecoder.decode(new byte[]{}, 73)) && StringDecoder2.decode(new byte[]{}, 21).equals(this.adType)) {
            Logger2.d(logTag,StringDecoder.decode(new byte[]{}, 9));
            // Passing 20 dp skips the margin branch in setMiCloseClick and only enlarges the info
            // button.
            setMiCloseClick(20f);
        }
    }

    /**
     * Resizes the info button to a square of sizeDp, converted to pixels with the application
     * context. At 10 dp or below it first replaces the button's params with RelativeLayout params
     * carrying 22-pixel top and left margins. For example, a clamped display time of 10 takes that
     * branch, while 15 or 20 only resizes.
     */
    private void setMiCloseClick(float sizeDp) {
        if (sizeDp <= 10f){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(infoButton.getLayoutParams());
            params.setMargins(22, 22, 0, 0);
            infoButton.setLayoutParams(params);
        }
        infoButton.getLayoutParams().width = DensityUtil.dp(AdHostProvider.getInstance().getApplication(), sizeDp);
        infoButton.getLayoutParams().height = DensityUtil.dp(AdHostProvider.getInstance().getApplication(), sizeDp);
        infoButton.requestLayout();
    }

    @Override
    public boolean renderAd() {
        CountSettings settings = SettingsProvider.getSettings(AdHostProvider.getInstance().getApplication());
        try {
            // Integer.parseInt throws NumberFormatException for a missing or non-numeric param;
            // the catch at the end reports this and returns false.
            int width = Integer.parseInt(adHost.getParam(StringDecoder.decode(new byte[]{}, 34)));
            int height = Integer.parseInt(adHost.getParam(StringDecoder2.decode(new byte[]{}, 55)));
            int left = Integer.parseInt(adHost.getParam(StringDecoder.decode(new byte[]{}, 196)));
            int top = Integer.parseInt(adHost.getParam(StringDecoder2.decode(new byte[]{}, 58)));

            FrameLayout.LayoutParams params;
            // For the two matching countries the ad wraps its width; elsewhere it spans the
            // parent's width.
            if (adHost.getCountry().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 126)) || adHost.getCountry().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 43))) {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            Logger2.i(logTag,StringDecoder.decode(new byte[]{}, 206)+adHost.getType());
            String adSource = TextUtils.isEmpty(adHost.getAdSource()) ? "" : adHost.getAdSource().toLowerCase();
            // For the first type, height and gravity depend on country, and each matching source
            // then adjusts the panel, padding and visible controls.
            if (this.adType.equals(StringDecoder.decode(new byte[]{}, 223))) {
                int defPad = DensityUtil.dp(getContext(), 10);
                String country = adHost.getCountry();

                Logger2.i(StringDecoder2.decode(new byte[]{}, 99),StringDecoder2.decode(new byte[]{}, 166) + country);
                if (country.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 45)) || country.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 10))) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.gravity = Gravity.CENTER;
                } else {
                    this.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 137)));
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                if (TextUtils.equals(adSource, StringDecoder2.decode(new byte[]{}, 138))) {
                    ViewGroup.LayoutParams panelParams = panel.getLayoutParams();
                    panelParams.width = panelParams.height = settings.getScreenWidth();
                    panel.setLayoutParams(panelParams);
                }
                String url = adHost.getUrl();
                // Orientation is taken from the host activity's configuration, not from this
                // view's context.
                int orientation = AdHostProvider.getInstance().getActivity().getResources().getConfiguration().orientation;

                if (TextUtils.equals(adSource, StringDecoder.decode(new byte[]{}, 181)) && url.contains(StringDecoder2.decode(new byte[]{}, 193)) && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ViewGroup.LayoutParams panelParams = panel.getLayoutParams();
                    // With a 1080 px screen width, integer arithmetic gives a panel width of 810
                    // and a height of 1080*3/4*3/4 = 607.
                    panelParams.width = (settings.getScreenWidth() * 3 / 4);
                    panelParams.height = (settings.getScreenWidth() * 3 / 4 * 3 / 4);
                    panel.setLayoutParams(panelParams);
                }

                if( TextUtils.equals(adSource, StringDecoder2.decode(new byte[]{}, 146)) || TextUtils.equals(adSource, StringDecoder.decode(new byte[]{}, 83))
                        || TextUtils.equals(adSource, StringDecoder2.decode(new byte[]{}, 72)) )
                {
                    panel.setPadding(defPad, defPad, defPad, defPad);
                    panel.setBackgroundResource(R.drawable.r9r);
                    // A count of 0 shows only the skip button; any other count shows the bl2 view
                    // and the close button instead.
                    if ( ConfigProvider.getInstance().getCount() == 0) {
                        skipButton.setVisibility(VISIBLE);
                    } else {
                        rootView.findViewById(R.id.bl2).setVisibility(VISIBLE);
                        closeButton.setVisibility(VISIBLE);
                    }
                }

                if (TextUtils.equals(adSource, StringDecoder2.decode(new byte[]{}, 36))) {
                    // The display time both switches on the overlay, countdown and info controls
                    // and sets the info button's size. It is clamped to 10..20, so 25 becomes 20,
                    // 5 becomes 10 and 15 stays 15. A value of 0 or less shows none of them.
                    int displayTime = adHost.getIntParam(StringDecoder2.decode(new byte[]{}, 165));
                    Logger2.d(logTag,StringDecoder.decode(new byte[]{}, 255)+ displayTime);
                    if (displayTime>0) {
                        touchOverlay.setVisibility(VISIBLE);
                        countdownIcon.setVisibility(VISIBLE);
                        infoButton.setVisibility(VISIBLE);
                        if (displayTime >= 20 ) {
                            displayTime = 20;
                        } else if (displayTime < 10 ) {
                            displayTime = 10;
                        }
                        setMiCloseClick(displayTime);
                    }
                }
            } else if (this.adType.equals(StringDecoder.decode(new byte[]{}, 124))) {
                // Replaces the params built above, so the country-based width choice does not
                // apply to this type.
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
            } else {
                // Overwrites adType, so later onClick checks see this value instead of the host's
                // original type.
                adType =  StringDecoder2.decode(new byte[]{}, 22);
                // 超出屏幕底部时缩小宽度并水平居中
                if (top + height > settings.getScreenHeight() && top <= settings.getScreenHeight()) {
                    width = settings.getScreenHeight() - top;
                    left = (settings.getScreenWidth() - width) / 2;
                } else if (top > settings.getScreenHeight()) {
                    adHost.report(StringDecoder.decode(new byte[]{}, 209), StringDecoder2.decode(new byte[]{}, 205), "", "");
                    return false;
                }

                if (TextUtils.equals(adSource, StringDecoder2.decode(new byte[]{}, 73))) {
                    // On a density of 3, 240 dp is 720 px, so a width of 500 becomes a 720 by 720
                    // square.
                    int standardWidth = DensityUtil.dp(AdHostProvider.getInstance().getApplication(),240);
                    if (width<standardWidth) {
                        height = width = standardWidth;
                    }
                }
                params.width = width;
                params.height = height;
                params.topMargin = top;
                params.leftMargin = left;

                if (TextUtils.equals(adSource, StringDecoder2.decode(new byte[]{}, 62))) {
                    FrameLayout.LayoutParams viewParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                    // The root view's height, and so the ad's height, becomes 90 percent of the
                    // width, for example 648 for a width of 720.
                    viewParams.height = (int) (width* 0.9);
                    params.height = viewParams.height;
                    rootView.setLayoutParams(viewParams);
                }
                // Writes the adjusted geometry back to the host as strings, so later readers see
                // the clamped values rather than the originals.
                adHost.setParam(StringDecoder.decode(new byte[]{}, 176), width +"");
                adHost.setParam(StringDecoder2.decode(new byte[]{}, 142), height+"");
                adHost.setParam(StringDecoder.decode(new byte[]{}, 124), left+"");
                adHost.setParam(StringDecoder2.decode(new byte[]{}, 131), top+"");
                if (TextUtils.equals(adSource, StringDecoder2.decode(new byte[]{}, 99)) || TextUtils.equals(adSource, StringDecoder2.decode(new byte[]{}, 47))) {
                    int padding = DensityUtil.dp(getContext(), 5);
                    panel.setPadding(padding, padding, padding, padding);
                    panel.setBackgroundResource(R.drawable.r9r);
                    skipButton.setVisibility(VISIBLE);
                }

                ViewGroup.LayoutParams mediaParams = mediaView.getLayoutParams();
                // On phones the media spans the width with a 1:1 ratio; on tablets only the width
                // is set, and the ratio stays as configured.
                if (!DeviceUtil.isTablet(AdHostProvider.getInstance().getActivity())) {
                    mediaParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mediaView.setRatio(1f);
                    mediaView.setScreenOrientation(0);
                } else {
                    mediaParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                mediaView.setLayoutParams(mediaParams);
            }

            // Whichever params the branches produced become this view's own layout params;
            // reaching here means rendering succeeded.
            this.setLayoutParams(params);
            return true;
        } catch (Exception e) {
            // Any exception in rendering, such as a bad geometry param, is reported to the host
            // and logged, and the render then returns false.
            adHost.report(StringDecoder2.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 154), "", "");
            Logger2.e(logTag,StringDecoder2.decode(new byte[]{}, 104)+ adHost.getType() + StringDecoder2.decode(new byte[]{}, 121), e);
            return false;
        }
    }

    @Override
    public void dismiss() {
        // Only delegates to the parent; the three button handlers reach it through here.
        super.dismiss();
    }
}
