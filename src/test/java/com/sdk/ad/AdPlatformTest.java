/*
 * Opens ad positions by name the way the game does and checks the RecordEntry events and Unity
 * messages they produce. The activity is made visible so that views attach and clicks and child
 * counts work. Work posted to the main looper only runs when idle() drains it. In these tests,
 * level 3 marks a result and level 0 a click, while weight 0 is success and 1 is failure.
 */
package com.sdk.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.withSettings;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ex.fccs.mi.R;
import com.lorribex.UnityGameActivity;
import com.lorribex.UnityHost;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ad.base.AdSession;
import ad.splash.impl.AdManager;
import adsdk.nativead.internal.nativeview.NativeAdContent;
import app.ad.interstitial.InterstitialAdView;
import app.core.ui.RecordEntry;

/** Ads: the game opens the settings' positions and hears of clicks and results. */
@RunWith(RobolectricTestRunner.class)
public class AdPlatformTest {
    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity activity;
    private final List<RecordEntry> entries = new ArrayList<>();

    @Before
    public void start() {
        // visible() attaches the window so the ad views added to the content root can be counted
        // and clicked.
        controller = Robolectric.buildActivity(UnityGameActivity.class).create().start().resume().visible();
        activity = controller.get();
        idle();
        // Registered after the first idle, so entries only hold events the test itself triggers.
        EventBus.getDefault().register(this);
        // Cleared after start-up so the message counts below include only the test's own calls.
        UnityPlayer.messages.clear();
    }

    @After
    public void end() {
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
    }

    @Subscribe
    public void onAdEvent(RecordEntry entry) {
        entries.add(entry);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardVideoEndsInSuccessAndTheGameGetsItsResult() {
        activity.openAd("reward");
        idle();
        // A completed reward gives exactly one result entry: level 3 with weight 0 for success.
        assertEquals(1, entries.size());
        RecordEntry result = entries.get(0);
        assertEquals("reward", result.getId());
        assertEquals(3, result.getLevel());
        assertEquals(0, result.getWeight());
        // Three messages reach Unity; the first carries "true" and the third the result's string
        // form.
        assertEquals(3, UnityPlayer.messages.size());
        assertEquals("true", UnityPlayer.messages.get(0)[2]);
        assertEquals(result.toString(), UnityPlayer.messages.get(2)[2]);
    }

    @Test
    public void bannerShowsOverTheGameUntilTheGameClosesIt() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        activity.openAd("banner");
        idle();
        assertEquals(before + 1, content.getChildCount());
        ((ViewGroup) content.getChildAt(before)).getChildAt(0).performClick();
        assertArrayEquals(new int[]{3, 0}, new int[]{entries.get(0).getLevel(), entries.get(1).getLevel()});
        activity.closeAd("banner");
        idle();
        assertEquals(before, content.getChildCount());
        // Closing the banner removes its container but adds no entry.
        assertEquals(2, entries.size());
    }

    @Test
    public void autoPosOpensAndClosesTheBannerWhenTheGameCallsFromItsOwnThread() throws Exception {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        // Two rounds check that the banner can be opened again after it is closed from a non-main
        // thread.
        for (int round = 0; round < 2; round++) {
            onGameThread(() -> activity.openAutoPos("banner"));
            assertEquals(before + 1, content.getChildCount());
            onGameThread(() -> activity.closeAutoPos("banner"));
            assertEquals(before, content.getChildCount());
        }
    }

    /**
     * Runs the call on a new thread and joins it, then drains the main looper. The assertions
     * right after a call depend on the view changes it posted having run.
     */
    private static void onGameThread(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call);
        thread.start();
        thread.join();
        idle();
    }

    @Test
    public void interstitialShownThenClosedByTheUserIsASuccess() {
        activity.openAd("plaque");
        idle();
        // Moves the main clock 500 ms forward so the interstitial's delayed work runs before its
        // view is read as the last child of the content root.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout ad = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        ad.performClick();
        // Child 0 of the ad's frame is the control that closes it. Closing adds the result entry
        // with weight 0 after the click entry.
        ad.getChildAt(0).performClick();
        idle();
        assertArrayEquals(new int[]{0, 3}, new int[]{entries.get(0).getLevel(), entries.get(1).getLevel()});
        assertEquals(0, entries.get(1).getWeight());
        // A shown interstitial is used up and is no longer ready.
        assertFalse(activity.isAdReady("plaque"));
    }

    @Test
    public void isAdReadyOnceItsAdHasLoaded() {
        // start() has idled once already, yet the ad is not ready until the looper is drained
        // again.
        assertFalse(activity.isAdReady("plaque"));
        idle();
        assertTrue(activity.isAdReady("plaque"));
    }

    @Test
    public void anUnknownPositionIsNotReadyAndSendsNothing() {
        assertFalse(activity.isAdReady("none"));
        // An unknown position produces no entry and no Unity message at all.
        activity.openAd("none");
        idle();
        assertTrue(entries.isEmpty());
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void nativeAdRendersItsTitleIntoTheInterstitialView() throws Exception {
        File icon = new File(activity.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            // A 4 by 2 PNG, so a width of 4 later proves this file's bitmap was loaded.
            Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NativeAdContent content = new NativeAdContent(activity, new AdSession(1, "msg", "msg", "1004", AdSession.PRIORITY_HIGH));
        // The title holds the icon file's URI, and the view renders it as an image inside
        // R.id.u04.
        content.setTitle(icon.toURI().toString());
        InterstitialAdView view = new InterstitialAdView(activity, content);
        view.initViews();
        view.setAdResources(null);
        UnityHost.settle();
        ImageView image = (ImageView) ((ViewGroup) view.findViewById(R.id.u04)).getChildAt(0);
        // A width of 4 means the image holds the decoded file.
        assertEquals(4, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertTrue(view.isMediaReady());
    }

    @Test
    public void nativeContentWithoutASessionStillFreesItsIcon() {
        // A null session; release() must still recycle the icon set on it.
        NativeAdContent content = new NativeAdContent(activity, null);
        Bitmap icon = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        content.setIcon(icon);
        content.release();
        assertTrue(icon.isRecycled());
    }

    @Test
    public void nativeAdOpenedWithoutItsLayoutFailsToTheGame() {
        // The "msg" native position opened without its layout ends in a single failure entry with
        // weight 1.
        activity.openAd("msg");
        idle();
        assertEquals(1, entries.size());
        assertEquals(1, entries.get(0).getWeight());
    }

    @Test
    public void nativeAdWithoutAnIconIsStillDelivered() {
        AdSession session = new AdSession(1, "msg", "msg", "1004", AdSession.PRIORITY_HIGH);
        // Every MMFeedAd built inside this block runs its real methods except getIcon(), which
        // returns null. Loading and idling must happen inside the block, because construction
        // mocking ends when it closes.
        try (MockedConstruction<MMFeedAd> ads = mockConstruction(MMFeedAd.class, withSettings().defaultAnswer(CALLS_REAL_METHODS),
                (ad, context) -> doReturn(null).when(ad).getIcon())) {
            new AdManager().loadAd(session);
            idle();
        }
        // The content still reaches the session, and with no icon its title stays null.
        assertNull(session.getContent().getTitle());
    }
}
