/*
 * Drives the float icon from one shared instance: the SDK's calls (attach, setup, start, login
 * results, pause and resume) set flags and post work to a main-thread Handler, whose message codes
 * and posted tasks add, show, hide and tuck the icon and open or close its menu. The helper tasks
 * and listeners reach the manager's state through static accessors that take the manager, while
 * the icon itself sits in a static field. setup must run before start or any show, since it builds
 * the icon, finds the content root and fills rootRect. Whether the icon may appear is decided by
 * isFloatActive together with the player's own hide flag. While the player has it hidden, a strong
 * enough sensor reading clears that flag and posts a show.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ex.fccs.mi.R;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.FloatMenu;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatConfig;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatSettings;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

/**
 * The float window: the icon ({@link MiFloatView}) on the activity on screen while the player is signed in, its menu,
 * its tuck to the edge after a while, the player's hide (a shake brings it back) and the float's switch. Its
 * {@link Handler} on the main thread runs the steps:
 * 1000 menu opened, 1001 dim the tucked icon, 1002 put the icon back after a configuration change, 1003 tuck,
 * 1008 check the status, 1009 tuck later, 1010 tuck again, 1011 bring the tucked icon out, 1012 show the icon.
 */
public class MiFloatManager {
    private static final String TAG = "MiFloatManager";
    /**
     * Gap between a tuck and its dim: code 1003 queues 1001 this many milliseconds later.
     */
    static final long IDLE_MILLIS = 3000;
    /**
     * Compared with the length of the sensor's three-axis reading in onSensorChanged.
     */
    private static final float SHAKE_ACCELERATION = 25f;
    private static final MiFloatManager INSTANCE = new MiFloatManager();
    /**
     * Static, so every accessor reads this one icon whatever manager is passed; setup replaces it.
     */
    public static MiFloatView mFloatView;
    /**
     * windowSize and rootRect both receive the same game-window size in updateConfiguration.
     */
    public final FloatRect windowSize = new FloatRect();
    public final FloatRect rootRect = new FloatRect();
    public final FloatRect floatRect = new FloatRect();
    /**
     * Every message code goes to handle on the main looper, so steps posted from any thread touch
     * views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this::handle);
    private final FloatEventListener eventListener = new FloatWindowEventHandler(this);
    private Context context;
    private FrameLayout rootView;
    private View menuView;
    private View dialogView;
    private View backgroundView;
    private MiFloatPosition floatState;
    private FloatConfigCallback configCallback;
    private SensorManager sensorManager;
    /**
     * No display rotation constant is -1 (they run 0 to 3), so the first onConfigurationChanged
     * always reports a rotation.
     */
    private int rotation = -1;
    private boolean floatViewShown;
    private boolean menuShowing;
    /**
     * Set by the player's hide; while true, start, resumeFloat and code 1012 keep the icon off,
     * and a shake or a login success clears it.
     */
    private boolean hiddenByPlayer;
    /**
     * volatile so writes from any thread are seen by the main-thread checks in isFloatActive.
     */
    private volatile boolean loggedIn;
    private volatile boolean paused;

    /** Told when a float dialog's choice is applied. */
    public interface FloatActionCallback {
        void onComplete();
    }

    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0], y = event.values[1], z = event.values[2];
            // Only while the player has the icon hidden; e.g. x 20, y 15, z 5 gives sqrt(650),
            // about 25.5, above 25, so the icon is shown again.
            if (hiddenByPlayer && Math.sqrt(x * x + y * y + z * z) > SHAKE_ACCELERATION) {
                // Cleared before posting, so further readings during the same shake queue no more
                // shows.
                hiddenByPlayer = false;
                handler.sendEmptyMessage(1012);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public static MiFloatManager getInstance() {
        return INSTANCE;
    }

    // ---- the SDK's calls ----

    /** The activity on screen: the float moves to it. */
    public void attach(Activity activity) {
        // Same activity again: nothing changes.
        if (context == activity) {
            return;
        }
        context = activity;
        handler.post(new SensorReleaseTask(this));
    }

    /** Builds the icon and its helpers on the context's activity. */
    public void setup(Context context) {
        // The old icon's menu and view come down before the static field is replaced, otherwise
        // the old icon would stay on the old root.
        hideMenu();
        ViewUtils.removeFromParent(mFloatView);
        this.context = context;
        // The context must be an Activity; any other type throws ClassCastException here.
        Activity activity = (Activity) context;
        rootView = activity.findViewById(android.R.id.content);
        mFloatView = new MiFloatView(context, eventListener);
        // A keyboard coming up closes the menu; nothing happens when it goes away.
        mFloatView.setKeyboardListener(new AndroidBug54971Workaround.OnKeyboardChangedListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                hideMenu();
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
            }
        });
        AndroidBug54971Workaround.assistActivity(activity, new FloatViewKeyboardListener(mFloatView));
        // The icon is square, so both sides take its one size.
        floatRect.width = mFloatView.getFloatWidth();
        floatRect.height = mFloatView.getFloatHeight();
        backgroundView = new View(context);
        // A tap outside the menu, on this background view, closes it.
        backgroundView.setOnClickListener(v -> hideMenu());
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        configCallback = new FloatConfigListener(this, context);
        rootView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Only width changes count: going from 1080 to 2340 wide refreshes the sizes and tells
            // the config callback, while a change in height alone does nothing.
            if (right - left != oldRight - oldLeft) {
                // Uses the field, not the setup argument, so it follows a later attach.
                updateConfiguration(this, this.context);
                configCallback.onSizeChanged(right - left);
            }
        });
        // The new icon is not on screen yet; start or code 1012 puts it there.
        floatViewShown = false;
        menuShowing = false;
        // Before the first layout the root is 0 wide, so this falls back to the screen size.
        updateConfiguration(this, context);
    }

    /** Puts the icon on the new activity, where the player left it, when signed in (and the activity still stands). */
    public void start() {
        if (isFloatActive(this) && !hiddenByPlayer) {
            new AddFloatViewTask(this).run();
            // AddFloatViewTask may leave the icon off the window, so the position, shown flag and
            // timers are set only if it now has a parent.
            if (isFloatViewAdded(this)) {
                // The saved position goes through restoreState, which clamps x into the current
                // width.
                mFloatView.restoreState(MiFloatSettings.getPosition(context));
                floatViewShown = true;
                eventListener.onStatusCheck();
                eventListener.scheduleHide();
            }
        }
    }

    public void onLoginSuccess() {
        loggedIn = true;
        hiddenByPlayer = false;
        // The show still passes the isFloatActive check in code 1012.
        handler.sendEmptyMessage(1012);
    }

    public void onLoginFailed() {
        loggedIn = false;
        hideFloat();
    }

    public void hideAll() {
        handler.post(() -> {
            hideMenu();
            new HideFloatViewTask(this).run();
        });
    }

    /**
     * Pending tuck (1003) and dim (1001) are dropped so they do not fire while paused; the menu
     * closes on the main thread.
     */
    public void onPause() {
        handler.post(this::hideMenu);
        handler.removeMessages(1003);
        handler.removeMessages(1001);
    }

    public void pauseFloat() {
        // Only the flag: isFloatActive then refuses shows, but an icon already on screen is not
        // taken down here.
        paused = true;
    }

    public void resumeFloat() {
        paused = false;
        if (loggedIn && !hiddenByPlayer) {
            handler.post(() -> {
                // An icon shown before the pause is restored in place; otherwise a full show
                // through code 1012 is tried.
                if (floatViewShown) {
                    eventListener.restore();
                } else {
                    handler.sendEmptyMessage(1012);
                }
            });
        }
    }

    public void hideFloat() {
        handler.post(new HideFloatViewTask(this));
    }

    public void showRedPoint() {
        handler.post(() -> setRedPoint(true));
    }

    public void hideRedPoint() {
        handler.post(() -> setRedPoint(false));
    }

    private void setRedPoint(boolean shown) {
        if (mFloatView != null) {
            mFloatView.setRedPoint(shown);
        }
    }

    // ---- the menu, the player's hide and the switch ----

    public void hideMenu() {
        // Acts only while the menu is recorded as open; checkMenuState and resetMenuState keep
        // that flag in step with the view.
        if (menuShowing) {
            new HideFloatWindowTask(this, true).run();
        }
    }

    /** The menu's hide: the guide first, unless the player ticked it off before. */
    public void hideByPlayer() {
        hideMenu();
        // Guide already declined: hide at once; otherwise the guide is posted, whose confirm calls
        // hideFloatByPlayer and whose cancel restarts the tuck timer.
        if (MiFloatSettings.isGuideDone(context)) {
            hideFloatByPlayer();
        } else {
            handler.post(new InitFloatViewRunnable(this));
        }
    }

    void hideFloatByPlayer() {
        // Set before the hide so a show already queued is refused by code 1012.
        hiddenByPlayer = true;
        new HideFloatViewTask(this).run();
        handler.post(new ShowToastTask(this));
    }

    /** The float's switch: allow it (a shake brings a hidden icon back) or disable it. */
    public void showSwitchDialog() {
        hideMenu();
        // The dialog is built on the current context, so setup or attach must have set an
        // activity.
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.mifloat_switch_dialog);
        // Either choice ends with a status check of the icon.
        FloatActionCallback done = eventListener::onStatusCheck;
        dialog.findViewById(R.id.mifloat_enable).setOnClickListener(new EnableFloatClickListener(this, dialog, done));
        dialog.findViewById(R.id.mifloat_disable).setOnClickListener(new DisableFloatClickListener(this, dialog, done));
        dialog.show();
    }

    void scheduleHide() {
        eventListener.scheduleHide();
    }

    void onConfigurationChanged(Configuration configuration) {
        // Before setup there is no callback, so changes are ignored.
        if (configCallback == null) {
            return;
        }
        int current = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        // Rotation is read from the display each time; onRotationChanged fires only on a change,
        // onConfigurationChanged every time.
        if (current != rotation) {
            rotation = current;
            configCallback.onRotationChanged(current);
        }
        configCallback.onConfigurationChanged(configuration);
    }

    private boolean handle(Message message) {
        // With no icon every message is swallowed, so nothing queued before setup acts.
        if (mFloatView == null) {
            return true;
        }
        switch (message.what) {
            case 1000:
                // Menu opened: a pending tuck is cancelled.
                handler.removeMessages(1003);
                break;
            case 1001:
                // Dims only if still tucked; an icon brought out meanwhile stays lit.
                if (mFloatView.isCollapsed()) {
                    mFloatView.setAlpha(0.5f);
                }
                break;
            case 1002:
                if (hasFloatView(this)) {
                    // The position is remembered for ReattachFloatRunnable, and only while the
                    // icon is shown.
                    floatState = new MiFloatPosition();
                    floatState.setX(mFloatView.getPositionX());
                    floatState.setY(mFloatView.getPositionY());
                    new ReattachFloatRunnable(this).run();
                }
                break;
            case 1003:
                mFloatView.hideToEdge();
                // A tucked icon dims 3000 ms later unless it was brought out.
                handler.sendEmptyMessageDelayed(1001, IDLE_MILLIS);
                break;
            case 1008:
                eventListener.onStatusCheck();
                break;
            case 1009:
                eventListener.scheduleHide();
                break;
            case 1010:
                mFloatView.hideToEdge();
                break;
            case 1011:
                eventListener.expandFromEdge();
                eventListener.scheduleHide();
                break;
            case 1012:
                // Same guard as start.
                if (isFloatActive(this) && !hiddenByPlayer) {
                    new ShowFloatViewTask(this, MiFloatSettings.getPosition(context)).run();
                    eventListener.onStatusCheck();
                    eventListener.scheduleHide();
                }
                break;
            default:
                // Unknown codes return false, so the Handler's own handleMessage gets them.
                return false;
        }
        return true;
    }

    // ---- what the float's tasks and listeners reach ----

    public static String getTag() {
        return TAG;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static Context getContext(MiFloatManager manager) {
        return manager.context;
    }

    public static Handler getHandler(MiFloatManager manager) {
        return manager.handler;
    }

    public static View getMenuView(MiFloatManager manager) {
        return manager.menuView;
    }

    public static void setMenuView(MiFloatManager manager, View view) {
        manager.menuView = view;
    }

    public static View getDialogView(MiFloatManager manager) {
        return manager.dialogView;
    }

    public static void setDialogView(MiFloatManager manager, View view) {
        manager.dialogView = view;
    }

    public static View getBackgroundView(MiFloatManager manager) {
        return manager.backgroundView;
    }

    public static FrameLayout getRootView(MiFloatManager manager) {
        return manager.rootView;
    }

    /**
     * Same view as getRootView, typed as ViewGroup.
     */
    public static ViewGroup getContainer(MiFloatManager manager) {
        return manager.rootView;
    }

    /**
     * Ignores the manager, since the icon is static.
     */
    public static MiFloatView getFloatView(MiFloatManager manager) {
        return mFloatView;
    }

    public static MiFloatPosition getFloatState(MiFloatManager manager) {
        return manager.floatState;
    }

    public static void resetMenuState(MiFloatManager manager) {
        manager.menuShowing = false;
    }

    /** The menu counts as open only while its view is on the window. */
    public static void checkMenuState(MiFloatManager manager) {
        // Derived from the view, not the flag, so a menu removed elsewhere counts as closed.
        manager.menuShowing = manager.menuView != null && manager.menuView.getParent() != null;
    }

    public static void refreshFloatView(MiFloatManager manager) {
        // A tucked icon keeps its dim.
        if (mFloatView != null && !mFloatView.isCollapsed()) {
            mFloatView.setAlpha(1f);
        }
    }

    public static void showMenu(MiFloatManager manager) {
        manager.menuView = FloatMenu.getInstance().createView(manager.context);
        new ShowFloatWindowTask(manager, mFloatView, manager.menuView).run();
    }

    /** Signed in, the game on screen, and the server lets the game show the float. */
    public static boolean isFloatActive(MiFloatManager manager) {
        // All four must hold; a null icon alone makes it false.
        return manager.loggedIn && !manager.paused && FloatConfig.getInstance().isShow() && mFloatView != null;
    }

    public static void enableFloatView(MiFloatManager manager) {
        // Only an icon in NOTHING_CAN_DO is lit up; in any other status nothing happens.
        if (mFloatView.status == MiFloatView.STATUS.NOTHING_CAN_DO) {
            mFloatView.enable();
        }
    }

    /** The player disabled the float: the icon goes. */
    public static void onFloatDisabled(MiFloatManager manager) {
        new HideFloatViewTask(manager).run();
    }

    public static void setFloatViewShown(MiFloatManager manager, boolean shown) {
        manager.floatViewShown = shown;
    }

    public static void setMenuShowing(MiFloatManager manager, boolean showing) {
        manager.menuShowing = showing;
    }

    public static boolean isFloatViewAdded(MiFloatManager manager) {
        return mFloatView != null && mFloatView.getParent() != null;
    }

    /** Takes the game window's size (the screen's while it is not laid out yet). */
    public static void updateConfiguration(MiFloatManager manager, Context context) {
        int width = manager.rootView.getWidth();
        int height = manager.rootView.getHeight();
        // E.g. a root still 0×0 on a 2400×1080 screen gives 2400×1080; after layout the root's own
        // size wins.
        manager.rootRect.width = width > 0 ? width : ScreenUtils.getScreenWidth(context);
        manager.rootRect.height = height > 0 ? height : ScreenUtils.getScreenHeight(context);
        manager.windowSize.width = manager.rootRect.width;
        manager.windowSize.height = manager.rootRect.height;
    }

    public static boolean hasFloatView(MiFloatManager manager) {
        return mFloatView != null && manager.floatViewShown;
    }

    public static boolean isPanelShown(MiFloatManager manager) {
        return manager.menuShowing;
    }

    public static void relayoutPanel(MiFloatManager manager) {
        // Closes, then shows a freshly built menu view from FloatMenu.
        manager.hideMenu();
        showMenu(manager);
    }

    public static void setSensorManager(MiFloatManager manager, SensorManager sensorManager) {
        manager.sensorManager = sensorManager;
    }

    public static SensorManager getSensorManager(MiFloatManager manager) {
        return manager.sensorManager;
    }

    public static SensorEventListener getSensorListener(MiFloatManager manager) {
        return manager.sensorListener;
    }
}
