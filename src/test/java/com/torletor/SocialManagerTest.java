/*
 * Sends the game's login, user-info, support and share calls to SocialManager and checks the
 * EventReporter events and Unity messages that come back. Plug-ins are loaded by class name
 * through SocialManager's private loadAgent. A plug-in only counts as registered when its init
 * runs the task it is given. The agents map is cleared after each test because the singleton keeps
 * it.
 */
package com.torletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.lorribex.UnityGameActivity;
import com.sdk.login.SignInPlatform;
import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.ui.EventReporter;

/** The game's login, user info and share calls through SocialManager to its sign-in platform plug-ins. */
@RunWith(RobolectricTestRunner.class)
public class SocialManagerTest {
    /**
     * Every EventReporter posted on the bus; last() picks the newest one of a given type.
     */
    private final List<EventReporter> events = new ArrayList<>();
    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity activity;

    /** A plug-in whose init never runs the task it is given. */
    public static class SilentPlatform extends SignInPlatform {
        @Override
        public void init(Context context, Runnable task) {
        }
    }

    @Before
    public void start() {
        UnityPlayer.messages.clear();
        controller = Robolectric.buildActivity(UnityGameActivity.class).create().start().resume();
        activity = controller.get();
        EventBus.getDefault().register(this);
    }

    @After
    public void end() {
        EventBus.getDefault().unregister(this);
        // The loaded agents live on the singleton, so they are cleared here or the next test would
        // still find type 1 supported.
        SocialManager.getAgents(SocialManager.getInstance()).clear();
        controller.pause().stop().destroy();
    }

    @Subscribe
    public void onEvent(EventReporter event) {
        events.add(event);
    }

    /** Loads a plug-in by class name as SocialManager does for each name in its plug-in list. */
    private static void loadAgent(String className) throws Exception {
        // loadAgent(String) is private, so it is called through reflection.
        Method load = SocialManager.class.getDeclaredMethod("loadAgent", String.class);
        load.setAccessible(true);
        load.invoke(SocialManager.getInstance(), className);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the last event of the given type, or null if none came. In these tests type 0 is
     * login, type 1 user info and type 2 login plus user info.
     */
    private EventReporter last(int type) {
        EventReporter found = null;
        for (EventReporter event : events) {
            if (event.getType() == type) {
                found = event;
            }
        }
        return found;
    }

    @Test
    public void loginThenUserInfoReachTheGame() throws Exception {
        loadAgent(SignInPlatform.class.getName());
        activity.login(1);
        idle();
        // data[0] is the success flag of the login.
        assertEquals(true, last(0).getData()[0]);
        activity.getUserInfo(1);
        idle();
        assertEquals(true, last(1).getData()[0]);
        assertTrue(UnityPlayer.messages.get(UnityPlayer.messages.size() - 1)[2].contains("Player One"));
        // getWeChatInfo(0) also answers with a type 1 event whose data[1] is the user text.
        activity.getWeChatInfo(0);
        idle();
        assertTrue(((String) last(1).getData()[1]).contains("Player One"));
        // The login result for platform type 1 is kept on the manager as a map, with the name
        // under "name".
        assertEquals("Player One", SocialManager.getInstance().getLoginResult(1).get("name"));
    }

    @Test
    public void typeWithoutPluginIsRefused() throws Exception {
        loadAgent(SilentPlatform.class.getName());
        assertFalse("registered only when its init runs the task", activity.isSupportSocialAgent(1));
        loadAgent(SignInPlatform.class.getName());
        assertTrue(activity.isSupportSocialAgent(1));
        // No plug-in answers for type 4, so both calls below fail.
        assertFalse(activity.isSupportSocialAgent(4));
        activity.login(4);
        activity.loginAndGetUserInfo(4);
        idle();
        // Both calls end in a failure event, type 0 for login and type 2 for login plus user info.
        assertEquals(false, last(0).getData()[0]);
        assertEquals(false, last(2).getData()[0]);
    }

    @Test
    public void shareOfAMapReachesThePlatformWithItsEntries() throws Exception {
        loadAgent(SignInPlatform.class.getName());
        HashMap<String, String> params = new HashMap<>();
        params.put("", "1"); // the platform type, under the key the code reads (a hidden name, empty here)
        params.put("title", "level 3");
        activity.share(params);
        idle();
        // The platform receives a map equal to the one shared, including the type entry itself.
        assertEquals(params, ((SignInPlatform) SocialManager.getInstance().getAgent(1)).getShared());
    }
}
