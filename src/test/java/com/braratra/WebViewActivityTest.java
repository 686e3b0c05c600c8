/*
 * Runs the game activity, triggers its in-app page calls, then plays the started WebViewActivity
 * through its page load, JavaScript reward, back key, file chooser, error and download callbacks.
 * openPage builds the page from the intent the game started for result, and returnToGame hands the
 * page's result back so the game's message to UnityPlayer can be checked. The last test reads an
 * asset through EncryptedAssetLoader and decodes it twice.
 */
package com.braratra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.ex.fccs.mi.R;
import com.lorribex.UnityGameActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.support.core.util.io.asset.EncryptedAssetLoader;
import melviren.codec.text.secure.cipher.StringDecoder2;
import melviren.core.base.util.asset.AdManager;

/** The game opens in-app pages; the page's result, its back key and its file chooser. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private ActivityController<UnityGameActivity> game;
    /**
     * Null until openPage builds the page; end tears it down only when it is set.
     */
    private ActivityController<WebViewActivity> page;

    @Before
    public void start() {
        // UnityPlayer.messages is static and outlives a test, so it is cleared first to make
        // get(0) this test's first message.
        UnityPlayer.messages.clear();
        game = Robolectric.buildActivity(UnityGameActivity.class).create().start().resume();
        // Runs the work the game posted while starting, so each test begins from a settled
        // activity.
        idle();
    }

    @After
    public void end() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        if (game.get().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            game.pause().stop().destroy();
        }
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, where the activities' posted work waits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page the game's last call started for result, created and shown. */
    private ShadowActivity.IntentForResult openPage() {
        // Idles first so that a start the game posted is recorded before it is fetched.
        idle();
        ShadowActivity.IntentForResult started = shadowOf(game.get()).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.class.getName(), started.intent.getComponent().getClassName());
        // setup takes the page through create, start, resume and visible, so its views exist for
        // the test.
        page = Robolectric.buildActivity(WebViewActivity.class, started.intent).setup();
        return started;
    }

    private WebView webView() {
        // The page's WebView, looked up by its layout id.
        return page.get().findViewById(R.id.jg7);
    }

    /** Hands the finished page's result to the game as Android does. */
    private void returnToGame(ShadowActivity.IntentForResult started) {
        ShadowActivity shadow = shadowOf(page.get());
        assertTrue(page.get().isFinishing());
        // receiveResult calls the game's onActivityResult with the page's code and data, as the
        // system would.
        shadowOf(game.get()).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    @Test
    public void openActivityWebLoadsTheUrlInThePage() {
        game.get().openActivityWeb("https://example.com/event", "Event");
        openPage();
        assertEquals("https://example.com/event", shadowOf(webView()).getLastLoadedUrl());
    }

    @Test
    public void pageWithoutAnAddressSaysSoAndCloses() {
        game.get().openActivityNotice();
        openPage();
        assertTrue(page.get().isFinishing());
        // A missing address is reported by one toast, and the page finishes at once.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void questionnaireRewardGivenByThePageTellsTheGameItIsDone() {
        game.get().openQuestionnaire("https://example.com/q");
        ShadowActivity.IntentForResult started = openPage();
        WebViewActivity.JsBridge bridge = (WebViewActivity.JsBridge)
                shadowOf(webView()).getJavascriptInterface(StringDecoder2.decode(new byte[]{}, 116));
        bridge.giveReward("10");
        // After the reward, goback finishes the page with result code 2, which the game treats as
        // the questionnaire done.
        bridge.goback();
        assertEquals(2, shadowOf(page.get()).getResultCode());
        returnToGame(started);
        // The third field of the game's first Unity message is "true" when the questionnaire was
        // done and "false" when it was not.
        assertEquals("true", UnityPlayer.messages.get(0)[2]);
    }

    @Test
    public void backKeyOnTheFirstPageClosesItCanceledAndTheQuestionnaireIsNotDone() {
        game.get().openQuestionnaire("https://example.com/q");
        ShadowActivity.IntentForResult started = openPage();
        // On the first page the back key is consumed, and the page closes with a canceled result.
        assertTrue(page.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page.get()).getResultCode());
        returnToGame(started);
        assertEquals("false", UnityPlayer.messages.get(0)[2]);
    }

    @Test
    public void fileChooserCancelAnswersTheCallbackWithNull() {
        game.get().openInnerUrl("https://example.com/upload");
        openPage();
        List<Uri[]> answers = new ArrayList<>();
        // The callback adds each answer to the list; the chooser parameters are passed as null.
        shadowOf(webView()).getWebChromeClient().onShowFileChooser(webView(), answers::add, null);
        ShadowActivity.IntentForResult chooser = shadowOf(page.get()).getNextStartedActivityForResult();
        // The chooser is started for result under request code 36865, which the page must match
        // when the result comes back.
        assertEquals(36865, chooser.requestCode);
        shadowOf(page.get()).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());
        // A canceled chooser still answers the callback exactly once, with null rather than an
        // empty array.
        assertArrayEquals(null, answers.get(0));
    }

    @Test
    public void aFailedImageLeavesThePageAndOnlyAFailedPageShowsTheRetry() {
        game.get().openInnerUrl("https://example.com/page");
        openPage();
        WebResourceRequest image = mock(WebResourceRequest.class);
        // A Mockito mock reports false for isForMainFrame, so this is a sub-resource error: the
        // page keeps its URL and the error layout stays hidden.
        shadowOf(webView()).getWebViewClient().onReceivedError(webView(), image, null);
        assertEquals("https://example.com/page", shadowOf(webView()).getLastLoadedUrl());
        assertEquals(View.GONE, page.get().errorLayout.getVisibility());
        WebResourceRequest mainFrame = mock(WebResourceRequest.class);
        when(mainFrame.isForMainFrame()).thenReturn(true);
        // Only an error on the main frame shows the retry layout.
        shadowOf(webView()).getWebViewClient().onReceivedError(webView(), mainFrame, null);
        assertEquals(View.VISIBLE, page.get().errorLayout.getVisibility());
    }

    @Test
    public void downloadPromptClosedWithTheBackKeyIsAskedAgainForTheNextDownload() {
        game.get().openInnerUrl("https://example.com/page");
        openPage();
        shadowOf(webView()).getDownloadListener().onDownloadStart("https://example.com/a.apk", "", "", "", 1);
        Dialog first = ShadowDialog.getLatestDialog();
        // cancel is what the back key does to a dialog; the page must then allow a fresh prompt.
        first.cancel();
        idle();
        shadowOf(webView()).getDownloadListener().onDownloadStart("https://example.com/b.apk", "", "", "", 1);
        // A new dialog shows that the canceled one did not block the next download.
        assertNotSame(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void localPageAssetGivesThePageAsTheActivityDecodesIt() throws Exception {
        String html = "<html>\n<body>Notice</body>\n</html>";
        // The page text is Base64-encoded twice into one entry, and the asset file holds that
        // entry plus a newline, encoded once more.
        String entry = b64(b64(html));
        Context context = mock(Context.class);
        AssetManager assets = mock(AssetManager.class);
        when(context.getAssets()).thenReturn(assets);
        when(assets.open("pages/notice")).thenReturn(new ByteArrayInputStream(b64(entry + "\n").getBytes(StandardCharsets.UTF_8)));
        List<String> entries = EncryptedAssetLoader.load(context, "pages", "notice");
        assertNotEquals(3, EncryptedAssetLoader.getMode());
        // Two decodes of the first entry must give back the original HTML.
        assertEquals(html, AdManager.decode(AdManager.decode(entries.get(0))));
    }

    private static String b64(String text) {
        // NO_WRAP keeps line breaks out of the encoding, so the appended newline is the only one
        // in the asset.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
