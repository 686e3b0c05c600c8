/*
 * Exercises the activity's own behaviour apart from server calls. That covers lifecycle and
 * orientation, back-key gating, exit, permission results, the lost-order cache filled from
 * EventBus, id strings from the bus and the debug tap area. Each test builds and resumes a new
 * activity with an emptied message list. end() tears it down only while it is still RESUMED,
 * because one test destroys it itself and a second destroy through the controller would not be
 * valid.
 */
package com.lorribex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import java.time.Duration;

import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.ui.EventReporter;

/** The start and the bridge's own jobs: hosting, key gating, exit, permissions, lost orders, id strings, debug hook. */
@RunWith(RobolectricTestRunner.class)
public class UnityGameActivityTest {
    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity activity;

    @Before
    public void start() {
        UnityPlayer.messages.clear();
        controller = Robolectric.buildActivity(UnityGameActivity.class).create().start().resume();
        activity = controller.get();
        idle();
    }

    @After
    public void end() {
        if (activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            controller.pause().stop().destroy();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hostsTheGameWithItsLifecycleAndSettings() {
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        Intent intent = new Intent("again");
        controller.newIntent(intent);
        assertEquals("again", activity.getIntent().getAction());
        controller.pause().stop().destroy();
        assertEquals(Lifecycle.State.DESTROYED, activity.getLifecycle().getCurrentState());
    }

    @Test
    public void keyGatingFollowsTheGameAndThePause() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Keys are enabled only some time after a resume. Advancing 600 ms lets that delayed
        // enable run, here and again after the resume below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(activity.getKeyEnable());
        activity.setKeyEnable(false);
        // While keys are disabled onKeyDown returns false, so the back key is reported as not
        // handled. Once enabled, it is consumed.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        activity.setKeyEnable(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        controller.pause();
        assertFalse(activity.getKeyEnable());
        controller.resume();
        assertFalse("enabled only after the resume delay", activity.getKeyEnable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(activity.getKeyEnable());
    }

    @Test
    public void exitRunsTheGamesCallbackAndFinishes() {
        assertFalse(activity.isSupportExit());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionResultReachesTheGame() {
        // Both request codes reach the game, one message each. requestPermissions with a single
        // permission then asks under request code 1.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        activity.onRequestPermissionsResult(7, new String[0], new int[0]);
        assertEquals(2, UnityPlayer.messages.size());
        assertFalse(activity.grantedPermission(android.Manifest.permission.CAMERA));
        activity.requestPermissions(android.Manifest.permission.CAMERA);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void paidOrderStaysInTheLostOrderCacheUntilCleared() {
        // One paid-order event fills three caches: product id 3 in the pay list, and the order id
        // and the amount in the two trade lists. It also sends one message to the game. Each Clear
        // call removes its entry by product id or by order id.
        EventBus.getDefault().post(new EventReporter(11, "", 3, "6.00", "order-1"));
        idle();
        assertArrayEquals(new int[]{3}, activity.GetPayList());
        assertTrue(activity.GetLostTradeIdList()[0].startsWith("order-1"));
        assertTrue(activity.GetLostTradeInfoList()[0].contains("6.00"));
        assertEquals(1, UnityPlayer.messages.size());
        activity.ClearPayList(3);
        activity.ClearTradeIdList("order-1");
        activity.ClearTradeInfoList("order-1");
        assertEquals(0, activity.GetPayList().length);
        assertEquals(0, activity.GetLostTradeIdList().length);
        assertEquals(0, activity.GetLostTradeInfoList().length);
    }

    @Test
    public void idStringPostedOnTheBusReachesTheGame() {
        // The empty string sends nothing, so only "uid" reaches the game and the count is 1.
        EventBus.getDefault().post("uid");
        EventBus.getDefault().post("");
        idle();
        assertEquals(1, UnityPlayer.messages.size());
    }

    @Test
    public void debugTapAreaSitsTopRightAndTakesFiveTaps() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The tap area is the last child added to the content view, pinned top right. Five clicks
        // must each be handled without finishing the activity.
        View tapArea = content.getChildAt(content.getChildCount() - 1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tapArea.getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.RIGHT, params.gravity);
        for (int i = 0; i < 5; i++) {
            assertTrue(tapArea.performClick());
        }
        assertFalse(activity.isFinishing());
    }
}
