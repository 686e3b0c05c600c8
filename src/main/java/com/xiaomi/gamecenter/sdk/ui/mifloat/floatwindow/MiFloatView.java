/*
 * Draws the square float icon and handles its touch: a drag beyond the touch slop moves it and
 * saves the position, a plain tap falls through to the click listener, and an idle tuck slides it
 * half off the nearer side. The position lives in positionX and positionY, which change only
 * through moveTo, and the width checks use the manager's rootRect, so the manager's sizes must be
 * filled first. Slides move the view to its target at once and animate from the old offset back to
 * zero; the animation listeners set the resulting status.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ex.fccs.mi.R;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

/**
 * The float icon on the game: tap opens the menu, drag moves it (the position is kept), idle tucks it half behind
 * the nearer side edge; a red point tells of news. It reports to its {@link FloatEventListener}.
 */
public class MiFloatView extends FrameLayout {
    private static final String TAG = "MiFloatView";
    /**
     * Length of every slide and of the light-up fade.
     */
    private static final long ANIMATION_MILLIS = 300;

    public enum STATUS {
        NORMAL, DISABLE, LEFT_HIDE, RIGHT_HIDE, NOTHING_CAN_DO
    }

    /**
     * Changed by the animation listeners; isCollapsed reads the two hide states, and hideToEdge
     * refuses in DISABLE and NOTHING_CAN_DO.
     */
    public STATUS status = STATUS.NORMAL;
    private final ImageView iconView;
    private final View redPoint;
    private final FloatEventListener floatCallback;
    /**
     * Side of the square icon in pixels; the red point takes a quarter of it.
     */
    private final int size;
    /**
     * Movement up to this distance still counts as a tap.
     */
    private final int touchSlop;
    private AndroidBug54971Workaround.OnKeyboardChangedListener keyboardListener;
    private boolean animating;
    /**
     * True while the menu is open; blocks tucking.
     */
    private boolean menuMode;
    private int positionX;
    private int positionY;
    private float downX;
    private float downY;
    /**
     * Position at touch down; a drag adds the finger's offset to it.
     */
    private int startX;
    private int startY;
    private boolean dragging;

    public MiFloatView(Context context, FloatEventListener floatCallback) {
        super(context);
        this.floatCallback = floatCallback;
        size = context.getResources().getDimensionPixelSize(R.dimen.mifloat_size);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.mifloat_icon);
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        redPoint = new View(context);
        redPoint.setBackgroundResource(R.color.mifloat_red_point);
        redPoint.setVisibility(GONE);
        addView(redPoint, new LayoutParams(size / 4, size / 4, Gravity.TOP | Gravity.END));
        setLayoutParams(new FrameLayout.LayoutParams(size, size));
        // Taps reach this listener only through super.onTouchEvent, which is skipped after a drag.
        setOnClickListener(new FloatViewClickListener(this));
    }

    public static String getLogTag() {
        return TAG;
    }

    public static AndroidBug54971Workaround.OnKeyboardChangedListener getKeyboardListener(MiFloatView view) {
        return view.keyboardListener;
    }

    public static ImageView getIconView(MiFloatView view) {
        return view.iconView;
    }

    public static FloatEventListener getFloatCallback(MiFloatView view) {
        return view.floatCallback;
    }

    public static boolean isAnimating(MiFloatView view) {
        return view.animating;
    }

    public static void setAnimating(MiFloatView view, boolean animating) {
        view.animating = animating;
    }

    void setKeyboardListener(AndroidBug54971Workaround.OnKeyboardChangedListener listener) {
        keyboardListener = listener;
    }

    void setRedPoint(boolean shown) {
        redPoint.setVisibility(shown ? VISIBLE : GONE);
    }

    private int rootWidth() {
        // The game window's width as the shared manager last recorded it.
        return MiFloatManager.getInstance().rootRect.width;
    }

    public void moveTo(int x, int y) {
        // Keeps the logical position and the drawn position in step; every check reads the fields.
        positionX = x;
        positionY = y;
        setX(x);
        setY(y);
    }

    public int getPositionX() {
        return positionX;
    }

    public int getPositionY() {
        return positionY;
    }

    public int getFloatWidth() {
        return size;
    }

    public int getFloatHeight() {
        return size;
    }

    public boolean isAtRightEdge() {
        // E.g. x 1000 with size 80 in a 1080-wide window gives 1080 ≥ 1080, so true.
        return positionX + size >= rootWidth();
    }

    public boolean isExpanded() {
        return menuMode;
    }

    public boolean isCollapsed() {
        return status == STATUS.LEFT_HIDE || status == STATUS.RIGHT_HIDE;
    }

    public void enterMenuMode() {
        menuMode = true;
        cancelHide();
    }

    public void exitMenuMode() {
        menuMode = false;
        // Leaving the menu restarts the tuck countdown.
        floatCallback.scheduleHide();
    }

    /** Stops a tuck under way and shows the icon fully lit. */
    public void cancelHide() {
        // A slide under way is cut off, and alpha returns to full even if the dim step ran.
        if (animating) {
            clearAnimation();
            animating = false;
        }
        setAlpha(1f);
    }

    /** Back to the plain icon at full light, without any animation. */
    public void resetState() {
        cancelHide();
        iconView.setImageResource(R.drawable.mifloat_icon);
    }

    public void restoreState(MiFloatPosition state) {
        // x is clamped into 0..width−size, y is taken as saved; e.g. x 2300 in a 1080 window with
        // size 80 becomes 1000.
        moveTo(Math.max(0, Math.min(state.getX(), rootWidth() - size)), state.getY());
    }

    /** Tucks the icon half behind the nearer side edge (not while its menu is open or it is off). */
    void hideToEdge() {
        if (menuMode || status == STATUS.NOTHING_CAN_DO || status == STATUS.DISABLE) {
            return;
        }
        // Compares the icon's centre with the window's: x 600, size 80, width 1080 gives 640 ≥
        // 540, so it goes right to x 1040, half showing.
        if (positionX + size / 2 >= rootWidth() / 2) {
            slideTo(rootWidth() - size / 2, new RightHideAnimationListener(this));
        } else {
            slideTo(-size / 2, new LeftHideAnimationListener(this));
        }
    }

    public void showFromLeftEdge() {
        iconView.setImageResource(R.drawable.mifloat_icon);
        slideTo(0, new NormalAnimationListener(this));
    }

    public void showFromRightEdge() {
        iconView.setImageResource(R.drawable.mifloat_icon);
        slideTo(rootWidth() - size, new NormalStateAnimationListener(this));
    }

    private void slideTo(int x, Animation.AnimationListener listener) {
        // Starts at the old offset from the target and ends at zero, so the icon glides from where
        // it was; from x 600 to 1040 it starts at −440.
        Animation slide = new TranslateAnimation(positionX - x, 0, 0, 0);
        slide.setDuration(ANIMATION_MILLIS);
        slide.setAnimationListener(listener);
        // The view moves first, so the animation draws it back at its old place and glides it in.
        moveTo(x, positionY);
        startAnimation(slide);
    }

    /** Lights the icon up again after it was off. */
    void enable() {
        setBackgroundResource(R.color.mifloat_disabled);
        // Fades from 0.4 to full over 300 ms; DisableAnimationListener runs at the end.
        Animation light = new AlphaAnimation(0.4f, 1f);
        light.setDuration(ANIMATION_MILLIS);
        light.setAnimationListener(new DisableAnimationListener(this));
        startAnimation(light);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = positionX;
                startY = positionY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // A drag starts only past the slop (dx 6, dy 8 is 10 px) and never from a tucked
                // icon, so touching a tucked icon stays a tap.
                if (!dragging && Math.hypot(dx, dy) > touchSlop && !isCollapsed()) {
                    dragging = true;
                }
                if (dragging) {
                    // Follows the finger relative to where the touch began, not to the last move.
                    moveTo(startX + (int) dx, startY + (int) dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A drag ends by saving the position and restarting the tuck timer; returning true
                // keeps the click from firing.
                if (dragging) {
                    setPressed(false);
                    floatCallback.savePosition(positionX, positionY);
                    floatCallback.scheduleHide();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hands the change to the shared manager for its rotation and configuration callbacks.
        MiFloatManager.getInstance().onConfigurationChanged(newConfig);
    }
}
