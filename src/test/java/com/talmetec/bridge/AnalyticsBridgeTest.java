/*
 * Sends the game's analytics calls through the activity and checks the recorded calls on
 * MobclickAgent and UMGameAgent, plus the "KeyBehavior" log. The bridge's plug-ins are loaded by
 * class name through its private loadPlugin. That list lives on a singleton, so end() empties it,
 * and the static call logs are cleared before each test.
 */
package com.talmetec.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.game.analytics.UmengAnalytics;
import com.lorribex.UnityGameActivity;
import com.talmetec.Analytics;
import com.talmetec.adapter.AnalyticsAdapter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.analytics.core.AnalyticsAgent;
import app.stats.report.AdHostProvider;

/** The game's analytics calls through the front door and the bridge to its plug-ins and the key-behaviour tracker. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsBridgeTest {
    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity activity;

    @Before
    public void start() throws Exception {
        // These call logs are static and would otherwise carry calls over from earlier tests.
        MobclickAgent.calls.clear();
        UMGameAgent.calls.clear();
        controller = Robolectric.buildActivity(UnityGameActivity.class).create().start().resume();
        activity = controller.get();
        // The plug-in list sits under hidden names (settings key, asset, XML tag), so the tests load the
        // plug-ins in the tree through the bridge's own loader.
        loadPlugin(UmengAnalytics.class.getName());
        loadPlugin(AnalyticsAdapter.class.getName());
    }

    @After
    public void end() throws Exception {
        // The plug-in list belongs to the AnalyticsBridge singleton, so it is emptied before the
        // next test loads plug-ins again.
        plugins().clear();
        controller.pause().stop().destroy();
    }

    private static void loadPlugin(String className) throws Exception {
        // loadPlugin(String, Context) is private, so it is reached by reflection with the same
        // arguments the bridge uses itself.
        Method load = AnalyticsBridge.class.getDeclaredMethod("loadPlugin", String.class, Context.class);
        load.setAccessible(true);
        load.invoke(AnalyticsBridge.getInstance(), className, AdHostProvider.getInstance().getContext());
    }

    private static List<?> plugins() throws Exception {
        // The private plugins field is read through reflection so tests can count and clear the
        // loaded plug-ins.
        Field plugins = AnalyticsBridge.class.getDeclaredField("plugins");
        plugins.setAccessible(true);
        return (List<?>) plugins.get(AnalyticsBridge.getInstance());
    }

    /**
     * Matches on a prefix because the recorded call strings also carry the event parameters.
     */
    private static boolean called(List<String> calls, String prefix) {
        for (String call : calls) {
            if (call.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void customEventReachesUmengAndTheKeyBehaviourTracker() {
        HashMap<String, String> params = new HashMap<>();
        params.put("lv", "3");
        activity.TJCustomEvent("level_up", params);
        // Exactly one MobclickAgent call, so the event is forwarded once even with two plug-ins
        // loaded.
        assertEquals(1, MobclickAgent.calls.size());
        String umeng = MobclickAgent.calls.get(0);
        assertTrue(umeng, umeng.startsWith("onEventObject level_up {") && umeng.contains("lv=3"));
        boolean tracked = false;
        // ShadowLog keeps the logs for each tag, and the flag is set if any "KeyBehavior" line
        // equals the event and its map.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("KeyBehavior")) {
            tracked |= item.msg.equals("level_up {lv=3}");
        }
        assertTrue(tracked);
    }

    @Test
    public void levelCallsReachTheLevelCalls() {
        activity.startLevel("3");
        activity.finishLevel("3", "win");
        // The level calls only show up in UMGameAgent after the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("startLevel 3", UMGameAgent.calls.get(0));
        assertEquals("finishLevel 3", UMGameAgent.calls.get(1));
    }

    @Test
    public void payReachesTheRevenueCallsWithItsAmountsAndMappedSource() {
        activity.TJPay(6.0, 60.0, 2);
        activity.TJPayAndBuy("12.5", "gem", 3, "4.0", 120);
        activity.TJPay(1.0, 10.0, 99);
        // The third number is mapped to a source: 2 becomes 22, 120 becomes 70 and 99 becomes 1,
        // as the three recorded calls show. The amounts pass through unchanged.
        assertEquals("pay 6.0 60.0 22", UMGameAgent.calls.get(0));
        assertEquals("pay 12.5 gem 3 4.0 70", UMGameAgent.calls.get(1));
        assertEquals("pay 1.0 10.0 1", UMGameAgent.calls.get(2));
    }

    @Test
    public void missingPluginIsSkippedAndTheOthersStillLoad() throws Exception {
        plugins().clear();
        loadPlugin(UmengAnalytics.class.getName());
        // A name that cannot be loaded is skipped without stopping the plug-in loaded after it, so
        // the list holds 2.
        loadPlugin("com.example.NoSuchPlugin");
        loadPlugin(AnalyticsAdapter.class.getName());
        assertEquals(2, plugins().size());
        // The one-argument form still reaches Umeng as onEventObject with the event name.
        activity.TJCustomEvent("open");
        assertTrue(called(MobclickAgent.calls, "onEventObject open"));
    }

    @Test
    public void secondBusHandsOnlyWatchedEventsToTheListener() {
        List<String> heard = new ArrayList<>();
        ArrayList<String> watched = new ArrayList<>();
        watched.add("boss");
        // Only keys in the registered list reach the appointed listener, so "boss" is heard and
        // "shop" is not.
        AnalyticsAgent.getInstance().registerMonitorEvent(watched);
        AnalyticsAgent.getInstance().setAppointEventListener((key, extras) -> heard.add(key + extras));
        HashMap<String, String> params = new HashMap<>();
        params.put("hp", "0");
        Analytics.trackEventWithParams("boss", params);
        Analytics.trackEventWithParams("shop", params);
        assertEquals(1, heard.size());
        // The listener gets the key and the extras map, which the test joins as "boss{hp=0}".
        assertEquals("boss{hp=0}", heard.get(0));
    }
}
