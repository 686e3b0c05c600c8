/*
 * Checks the activity's plain getters and actions as the game calls them, each against a newly
 * created and resumed UnityGameActivity under Robolectric. Messages the activity sends to the game
 * collect in UnityPlayer.messages, and start() empties that list, so each count covers only that
 * test's calls. idle() runs main-looper work. Background work such as the download is awaited with
 * UnityHost.awaitMessages, so the assertions see what the posted callbacks did.
 */
package com.lorribex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

/** App and device info, settings lookups, system actions and the update, as the game calls them. */
@RunWith(RobolectricTestRunner.class)
public class GameInfoActionsUpdateTest {
    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity activity;
    private Application app;

    @Before
    public void start() {
        UnityPlayer.messages.clear();
        controller = Robolectric.buildActivity(UnityGameActivity.class).create().start().resume();
        activity = controller.get();
        app = RuntimeEnvironment.getApplication();
        // Runs the work the start posted before the started activities are cleared, so the popup's
        // launch is really gone before any test looks for its own started intent.
        idle();
        shadowOf(app).clearNextStartedActivities(); // the privacy consent popup of the first start
    }

    @After
    public void end() {
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appInfoMatchesTheManifestAndBatteryFollowsItsBroadcast() {
        assertEquals("com.ex.fccs.mi", activity.getPkgName());
        assertEquals("1.0", activity.getVerName());
        assertEquals("Game", activity.getAppName());
        // The expected 60 is the level as a percentage of the scale: 30 / 50 = 0.6, that is 60.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 50));
        assertEquals(60, activity.getCurBatteryLev());
    }

    @Test
    public void settingsAnswerAndNodeInfoIsAskedOfTheGameUntilGiven() throws Exception {
        // "6" is what the settings hold for orientation. An unknown key and a missing asset both
        // answer an empty string, not null.
        assertEquals("6", activity.getConfigValue("orientation"));
        assertEquals("", activity.getConfigValue("no_such_key"));
        assertEquals("", activity.getAssetsFileData("no_such_file"));
        // Before the game has given its scene and node, this call sends the game two messages
        // asking for them. Once both are set, the next call answers with JSON and sends nothing
        // more, so the count stays at 2.
        activity.getAutoNodeInfo();
        assertEquals("the game is asked for its scene and node", 2, UnityPlayer.messages.size());
        activity.setSceneName("menu");
        activity.setNodeInfo("level-3");
        JSONObject info = new JSONObject(activity.getAutoNodeInfo());
        assertEquals("menu", info.getString("scene"));
        assertEquals("level-3", info.getString("node"));
        assertEquals(2, UnityPlayer.messages.size());
    }

    @Test
    public void linksOpenInAnAppAndOneNoAppHandlesFails() {
        activity.openUrl("https://example.com/page");
        idle();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/page", view.getDataString());
        // With checkActivities(true), Robolectric's startActivity throws when no activity resolves
        // the intent, so both the deep link and openZfbDp have to report 0 here.
        shadowOf(app).checkActivities(true);
        assertEquals(0, activity.openDeepLink("nosuchapp://open"));
        assertEquals(0, activity.openZfbDp());
    }

    @Test
    public void localNotificationIsScheduledAndShownWhenItFires() {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("from", "reminder");
        // Notification id 7 with text "Come back"; the alarm's trigger time has to equal the 5_000
        // passed in.
        activity.notifyNotification(7, "Come back", 5_000L, 0, extras);
        idle();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(5_000L, alarm.getTriggerAtMs());
        // Firing the alarm runs its pending intent. After idle, notification 7 carries the text,
        // the app name as title and, in its content intent, the extras map that was passed in.
        alarms.fireAlarm(alarm);
        idle();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertEquals("Come back", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Game", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("reminder", open.getStringExtra("from"));
    }

    @Test
    public void updateWindowShowsUntilHidden() {
        // After hideUpdateWin the same show call produces no dialog, so the hide stays in force.
        // reset() clears the latest dialog, so the null proves that nothing new was shown.
        activity.showYXDebugDialog();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.reset();
        activity.hideUpdateWin();
        activity.showYXDebugDialog();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void downloadedUpdateIsSavedAndOpenedForInstall() throws Exception {
        File source = File.createTempFile("new", ".apk");
        Files.write(source.toPath(), "apk".getBytes(StandardCharsets.UTF_8));
        // The source is a local temp file, so no network is involved. The game's message carries
        // the saved path in element 2.
        activity.downloadApp(source.toURI().toString());
        UnityHost.awaitMessages(1);
        File saved = new File(UnityPlayer.messages.get(0)[2]);
        assertArrayEquals("apk".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(saved.toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        // The install intent points at a content URI for download/update.apk under the package's
        // authority and grants read permission on it, so the installer can open a file that lives
        // in the app's files dir.
        assertEquals("content://com.ex.fccs.mi/download/update.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void failedDownloadTellsTheGameWithAnEmptyPath() throws Exception {
        // A file URI that does not exist makes the download fail. The game gets an empty path, no
        // installer starts, and no update.apk is left in the files dir.
        activity.downloadApp(new File("no-such.apk").toURI().toString());
        UnityHost.awaitMessages(1);
        assertEquals("", UnityPlayer.messages.get(0)[2]);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(new File(app.getFilesDir(), "download/update.apk").exists());
    }
}
