/*
 * Runs as a JUnit test so that Robolectric can host the activity, then replays a calls file one
 * line at a time. Each line is split into words, matched by reflection to a public instance method
 * of UnityGameActivity, invoked, and settled; return values and started activities are printed as
 * a transcript. A local GameServer answers at all three URL properties, and a GameCenterService
 * object registered with the shadow application answers the game-center binding. settle and
 * awaitMessages also serve the other tests for waiting on pool tasks and game messages.
 */
package com.lorribex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ComponentName;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.GameCenterService;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.support.core.util.io.TaskRunner;
import server.game.GameServer;

/**
 * The start command: hosts UnityGameActivity as the game does and plays the calls file named by -Dcalls,
 * one bridge call a line ("name arg1 arg2 ...", "" for an empty text, a JSON object for a map).
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    /**
     * A word is either a double-quoted run without quotes inside (group 1, which may be empty) or
     * a run of non-space characters (group 2). For example, useCDKey "" a b gives [useCDKey, "",
     * a, b].
     */
    private static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|(\\S+)");

    @Test
    public void run() throws Exception {
        GameServer server = GameServer.start();
        System.setProperty("host_url", server.url());
        System.setProperty("account_url", server.url());
        System.setProperty("gamecenter_server_url", server.url());
        // the game-center service app is not installed here: its stand-in answers the SDK's binding
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("gamecenter", "service"), new GameCenterService());
        UnityGameActivity activity = Robolectric.buildActivity(UnityGameActivity.class).create().start().resume().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            List<String> words = new ArrayList<>();
            Matcher m = TOKEN.matcher(line);
            while (m.find()) {
                words.add(m.group(1) != null ? m.group(1) : m.group(2));
            }
            // Blank lines, and lines whose first word starts with #, are skipped.
            if (words.isEmpty() || words.get(0).startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            // find fills args for the overload it picks; the length is the word count minus the
            // method name.
            Object[] args = new Object[words.size() - 1];
            Method method = find(words.get(0), words.subList(1, words.size()), args);
            Object result = method.invoke(activity, args);
            // Settling before printing lets a server answer and the work it posts run before the
            // next line.
            settle();
            if (method.getReturnType() != void.class) {
                // Arrays are printed element by element; any other result, null included, prints
                // through string concatenation.
                System.out.println("= " + (result instanceof int[] ? Arrays.toString((int[]) result)
                        : result instanceof Object[] ? Arrays.toString((Object[]) result) : result));
            }
            // Drains every activity the call started, so the next line begins with none pending.
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("started " + started + " " + started.getExtras());
            }
        }
        server.stop();
    }

    /** Waits for the background tasks handed to the pool (a server call and its answer) to end, then runs what they posted. */
    public static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) TaskRunner.getInstance().cachedPool;
        // Always sleeps at least once, even when the counts already match. It then waits while
        // fewer tasks have completed than were submitted, up to 500 rounds of 20 ms, about 10 s,
        // and returns without failing if the pool never drains.
        for (int i = 0; i == 0 || i < 500 && pool.getCompletedTaskCount() < pool.getTaskCount(); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the game has that many messages (a background task posts them), 5 s at most. */
    public static void awaitMessages(int count) throws InterruptedException {
        // Each 10 ms round idles the looper so messages posted from background threads are
        // delivered. The loop ends as soon as the count is reached, and the assert then fails on
        // too few or on too many.
        for (int i = 0; i < 500 && UnityPlayer.messages.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, UnityPlayer.messages.size());
    }

    /** The public method of that name whose parameters take the words, numbers before text. */
    private static Method find(String name, List<String> words, Object[] args) {
        List<Method> methods = new ArrayList<>();
        for (Method method : UnityGameActivity.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == words.size()
                    && !Modifier.isStatic(method.getModifiers())) {
                methods.add(method);
            }
        }
        // Sorting by the number of String parameters tries numeric overloads first. With foo(int)
        // and foo(String), "7" becomes 7, while "abc" fails parseInt and falls through to the
        // String overload.
        methods.sort((a, b) -> Long.compare(textParameters(a), textParameters(b)));
        for (Method method : methods) {
            // A failed overload may leave values in args. The one that succeeds overwrites every
            // index, since all candidates take the same number of words.
            try {
                Class<?>[] types = method.getParameterTypes();
                for (int i = 0; i < types.length; i++) {
                    args[i] = convert(types[i], words.get(i));
                }
                return method;
            } catch (RuntimeException | org.json.JSONException notThisOne) {
                // try the next overload
            }
        }
        // Reached when no overload can convert every word.
        throw new IllegalArgumentException("no public method " + name + " takes " + words);
    }

    private static long textParameters(Method method) {
        return Arrays.stream(method.getParameterTypes()).filter(t -> t == String.class).count();
    }

    private static Object convert(Class<?> type, String word) throws org.json.JSONException {
        if (type == String.class) return word;
        if (type == int.class) return Integer.parseInt(word);
        if (type == long.class) return Long.parseLong(word);
        if (type == float.class) return Float.parseFloat(word);
        if (type == double.class) return Double.parseDouble(word);
        if (type == boolean.class) {
            // Only the exact words true and false pass. parseBoolean alone would read any other
            // word as false and so hide a mismatch.
            if (!word.equals("true") && !word.equals("false")) throw new IllegalArgumentException(word);
            return Boolean.parseBoolean(word);
        }
        if (type == HashMap.class) {
            // A HashMap parameter takes a JSON object written as one word, such as
            // {"from":"reminder"}. It must contain no spaces, because the tokenizer would split
            // it.
            JSONObject json = new JSONObject(word);
            HashMap<String, String> map = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.getString(key));
            }
            return map;
        }
        // Any other parameter type rejects this overload, and find moves on to the next.
        throw new IllegalArgumentException("cannot pass " + type);
    }
}
