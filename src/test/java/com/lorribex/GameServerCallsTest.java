/*
 * Runs the game's server calls against a local GameServer. Its URL is set as the host_url system
 * property before the activity is built, so the activity's requests go to it. Each test makes one
 * asynchronous call and reads the single message it sends the game; answer() waits for it and
 * returns its third element. end() stops the server and clears the property so later tests don't
 * inherit it.
 */
package com.lorribex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.game.GameServer;

/** The game's calls reach the game server (its stand-in here) and its answers reach the game. */
@RunWith(RobolectricTestRunner.class)
public class GameServerCallsTest {
    private GameServer server;
    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity activity;

    @Before
    public void start() throws Exception {
        server = GameServer.start();
        System.setProperty("host_url", server.url());
        UnityPlayer.messages.clear();
        controller = Robolectric.buildActivity(UnityGameActivity.class).create().start().resume();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void end() {
        controller.pause().stop().destroy();
        server.stop();
        System.clearProperty("host_url");
    }

    /** The message the game got for the one call made. */
    private static String answer() throws InterruptedException {
        // Fails on exactly one message missing or on any extra, because awaitMessages asserts an
        // exact count after waiting.
        UnityHost.awaitMessages(1);
        return UnityPlayer.messages.get(0)[2];
    }

    @Test
    public void pvpLoginReachesTheServerAndItsAnswerTheGame() throws Exception {
        activity.pvpLogin("u1", "nick", "a.png");
        // The answer is the server's code digit followed by its text. Here that is "0", "ok" and
        // the echoed JSON; the empty cd key below gives "1".
        assertEquals("0ok{\"username\":\"u1\",\"nickname\":\"nick\",\"avatar\":\"a.png\"}", answer());
    }

    @Test
    public void emptyCdKeyEndsInTheServersFailure() throws Exception {
        activity.useCDKey("");
        assertEquals("1cdkey is empty", answer());
    }

    @Test
    public void unshippedOrdersAreWhatTheServerHolds() throws Exception {
        // These two calls answer synchronously with the server's JSON instead of through a
        // message. Consuming o1 returns that order and removes it from the held list.
        assertEquals("[]", activity.getUnshippedOrderList());
        server.hold(new JSONObject().put("orderId", "o1").put("productId", 3));
        assertEquals("[{\"orderId\":\"o1\",\"productId\":3}]", activity.getUnshippedOrderList());
        assertEquals("{\"orderId\":\"o1\",\"productId\":3}", activity.consumePayOrder("o1"));
        assertEquals("[]", activity.getUnshippedOrderList());
    }

    @Test
    public void serverDownEndsInTheFailureCode() throws Exception {
        // With the server stopped the request cannot connect, and the game receives the code "-1".
        server.stop();
        activity.getInviteInfo();
        assertEquals("-1", answer());
    }
}
