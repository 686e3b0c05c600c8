package app.pay.order;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;
import app.config.support.core.util.io.DensityUtil;
import app.config.support.core.util.io.asset.Logger2;
import app.config.support.core.util.io.asset.MmkvHelper;

public class ActionDialog extends Dialog {

    public LinearLayout contentLayout;
    public LinearLayout firstContainer;
    public LinearLayout secondContainer;
    public ImageView headerImage;
    public ImageView closeButton;
    public View firstButton;
    public View secondButton;

    public View.OnClickListener closeListener = null;
    public View.OnClickListener secondListener = null;
    public View.OnClickListener firstListener = null;

    public int layoutMode;
    public int firstContainerId;
    public int secondContainerId;

    public static View.OnClickListener getCloseListener(ActionDialog dialog) {
        return dialog.closeListener;
    }

    public static View.OnClickListener getSecondListener(ActionDialog dialog) {
        return dialog.secondListener;
    }

    public static View.OnClickListener getFirstListener(ActionDialog dialog) {
        return dialog.firstListener;
    }

    public void setFirstListener(View.OnClickListener listener) {
        firstButton.setVisibility(
                listener == null ? View.GONE : View.VISIBLE
        );
        this.firstListener = listener;
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setSecondListener(View.OnClickListener secondListener) {
        secondButton.setVisibility(
                secondListener == null ? View.GONE : View.VISIBLE
        );
        this.secondListener = secondListener;
    }

    public ActionDialog(Context context) {
        super(context);
        initViews(context);
    }

    public void initViews(Context context) {
        int layoutId = context.getResources().getIdentifier(
                StringDecoder.decode(new byte[]{}, 136),
                StringDecoder.decode(new byte[]{}, 64),
                context.getPackageName()
        );

        layoutMode = MmkvHelper.getInt(
                StringDecoder.decode(new byte[]{}, 79),
                0
        );

        if (layoutId != 0) {

            LayoutInflater inflater = LayoutInflater.from(context);
            RelativeLayout rootView = (RelativeLayout) inflater.inflate(layoutId, null);

            int contentLayoutId = context.getResources().getIdentifier(
                    StringDecoder.decode(new byte[]{}, 240),
                    StringDecoder2.decode(new byte[]{}, 184),
                    context.getPackageName()
            );

            int backgroundId = context.getResources().getIdentifier(
                    StringDecoder.decode(new byte[]{}, 151),
                    StringDecoder2.decode(new byte[]{}, 5),
                    context.getPackageName()
            );

            contentLayout = rootView.findViewById(contentLayoutId);
            headerImage = rootView.findViewById(backgroundId);

            this.firstButton = rootView.findViewById(context.getResources().getIdentifier(
                    StringDecoder.decode(new byte[]{}, 90),
                    StringDecoder.decode(new byte[]{}, 221),
                    context.getPackageName()
            ));

            this.secondButton = rootView.findViewById(context.getResources().getIdentifier(
                    StringDecoder.decode(new byte[]{}, 218),
                    StringDecoder.decode(new byte[]{}, 254),
                    context.getPackageName()
            ));

            this.closeButton = rootView.findViewById(context.getResources().getIdentifier(
                    StringDecoder.decode(new byte[]{}, 64),
                    StringDecoder.decode(new byte[]{}, 17),
                    context.getPackageName()
            ));

            String packageName = getContext().getPackageName();

            firstContainerId = getContext().getResources().getIdentifier(
                    StringDecoder.decode(new byte[]{}, 28),
                    StringDecoder.decode(new byte[]{}, 197),
                    packageName);

            packageName = getContext().getPackageName();
            secondContainerId = getContext().getResources().getIdentifier(
                    StringDecoder2.decode(new byte[]{}, 146),
                    StringDecoder2.decode(new byte[]{}, 191),
                    packageName);

            firstContainer = rootView.findViewById(firstContainerId);
            secondContainer = rootView.findViewById(secondContainerId);

            // The stored mode decides which container is placed below the other
            if (layoutMode == 0) {
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, firstContainerId);
                layoutParams.topMargin = DensityUtil.dpToPx(context, 20.0F);
                secondContainer.setLayoutParams(layoutParams);
            } else if (layoutMode == 1) {
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, secondContainerId);
                layoutParams.topMargin = DensityUtil.dpToPx(context, 20.0F);
                firstContainer.setLayoutParams(layoutParams);
            }

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
                    animator.setDuration(300);
                    animator.start();
                    if (getCloseListener(ActionDialog.this) != null) {
                        getCloseListener(ActionDialog.this).onClick(view);
                    }
                    dismiss();
                }
            });

            this.firstButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getFirstListener(ActionDialog.this) != null) {
                        getFirstListener(ActionDialog.this).onClick(view);
                    }
                }
            });

            this.secondButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getSecondListener(ActionDialog.this) != null) {
                        getSecondListener(ActionDialog.this).onClick(view);
                    }
                }
            });

            DisplayMetrics metrics = new DisplayMetrics();
            this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;

            int BACKGROUND_HEIGHT = DensityUtil.dpToPx(context, 60.0F);
            int MAX_CHILD_HEIGHT = DensityUtil.dpToPx(context, 340.0F);

            String msg = StringDecoder.decode(new byte[]{}, 204) + MAX_CHILD_HEIGHT
                    + StringDecoder.decode(new byte[]{}, 128) + screenWidth
                    + StringDecoder2.decode(new byte[]{}, 37) + screenHeight;
            Logger2.log(StringDecoder.decode(new byte[]{}, 183), msg);

            if (screenWidth > screenHeight) {
                // Landscape: size the content from the limited screen height

                int childAdjustedHeight    = MAX_CHILD_HEIGHT > screenHeight ?  screenHeight :  MAX_CHILD_HEIGHT;
                int alertBody = 10;
                RelativeLayout.LayoutParams contentParams =
                        new RelativeLayout.LayoutParams(
                                childAdjustedHeight - BACKGROUND_HEIGHT,
                                childAdjustedHeight - BACKGROUND_HEIGHT - DensityUtil.dpToPx(context, alertBody));

                contentParams.bottomMargin = -BACKGROUND_HEIGHT;
                contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentLayout.setLayoutParams(contentParams);

                msg = StringDecoder.decode(new byte[]{}, 155) + childAdjustedHeight;
                Logger2.log(StringDecoder2.decode(new byte[]{}, 128), msg);

                msg = StringDecoder2.decode(new byte[]{}, 67) + BACKGROUND_HEIGHT;
                Logger2.log(StringDecoder2.decode(new byte[]{}, 212), msg);

                int alertFooter = DensityUtil.dpToPx(context, 70.0F);
                RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(childAdjustedHeight - (alertFooter * 2), BACKGROUND_HEIGHT);
                headerParams.bottomMargin = DensityUtil.dpToPx(context, -34.0F);
                headerParams.topMargin = DensityUtil.dpToPx(context, 10.0F);
                headerParams.addRule(RelativeLayout.ABOVE, contentLayoutId);
                headerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                headerImage.setLayoutParams(headerParams);

                int closeSide = DensityUtil.dpToPx(context, 40.0F);
                RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeSide, closeSide);
                closeParams.addRule(RelativeLayout.RIGHT_OF, backgroundId);
                closeParams.leftMargin = DensityUtil.dpToPx(context, 10.0F);
                closeParams.topMargin = DensityUtil.dpToPx(context, 18.0F);
                closeButton.setLayoutParams(closeParams);

            } else {

                int MARGIN = DensityUtil.dpToPx(context, 30.0F);
                RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,MAX_CHILD_HEIGHT);
                contentParams.rightMargin = MARGIN;
                contentParams.leftMargin = MARGIN;
                contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentLayout.setLayoutParams(contentParams);

                int alertFooter = DensityUtil.dpToPx(context, 70.0F);
                RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BACKGROUND_HEIGHT);
                headerParams.rightMargin = alertFooter;
                headerParams.leftMargin = alertFooter;
                headerParams.bottomMargin = DensityUtil.dpToPx(context, -22.0F);
                headerParams.addRule(RelativeLayout.ABOVE, contentLayoutId);
                headerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                headerImage.setLayoutParams(headerParams);
            }

            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(rootView,  new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
            Window window = getWindow();
                if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setDimAmount(0.0f);
            }
        }
    }
}
