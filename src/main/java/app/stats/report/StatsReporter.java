/*
 * Sends game events with string parameters to the EventReporter bus, tracks the furthest level
 * reached and fetches text over HTTP. report copies the caller's map before passing it on.
 * setLevel reports only when the level rises, adding the CPU ABI and the time since the first
 * rise. One of its events can also send the launch time, guarded by a stored count. startTime and
 * currentLevel are static and shared by every caller.
 */
package app.stats.report;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.obvara.EventReporter;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.config.support.core.util.io.asset.LaunchTimer;
import app.config.support.core.util.io.asset.Logger2;
import app.config.support.core.util.io.asset.MmkvHelper;
import app.config.support.core.util.io.TaskRunner;
import app.config.support.core.util.io.HttpClient;
import net.http.HttpResponse;
import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public final class StatsReporter {

    public interface ResultCallback {
         void onResult(String result);
    }

    /**
     * Set by the first setLevel call that raises the level, so elapsed times count from there; it
     * is 0 before that.
     */
    public static long startTime = 0;
    /**
     * Starting at -1 lets any level from 0 up count as a rise on the first call.
     */
    public static int currentLevel = -1;

    public static void report(final String event, Map<String, String> message) {
        reportInternal(event, message, false);
    }

    public static void report(String event) {
        report(event, null);
    }

    public static void reportKey(String event) {
        reportPair(event, event);
    }

    public static void reportInternal(String event, Map<String, String> message, boolean needToIdfa) {
        // A fresh copy, so later changes to the caller's map do not reach the reporter; a null map
        // sends an empty one.
        Map<String, String> resultMessage = new HashMap<>();
        if (message != null) {
            Set<String> set = message.keySet();
            for (String key : set) {
                resultMessage.put(key, message.get(key));
            }
        }
        Logger2.log(StringDecoder2.decode(new byte[]{}, 114),  StringDecoder2.decode(new byte[]{}, 54) +event);
        EventReporter.reportWithParams(event, resultMessage);
    }

    public static void setLevel(int level) {
        // Equal or lower levels are ignored, so calling setLevel(2) twice reports once. Any rise
        // still updates currentLevel and startTime even when no event matches it, as with level 5.
        if (currentLevel < level) {
            currentLevel = level;
            if (0 == startTime) {
                startTime = System.currentTimeMillis();
            }
            String event = "";
            switch (currentLevel) {
                case 1:
                    event = StringDecoder2.decode(new byte[]{}, 250);
                    break;
                case 2:
                    event = StringDecoder.decode(new byte[]{}, 63);
                    break;
                case 3:
                    event = StringDecoder.decode(new byte[]{}, 203);
                    break;
            }
           // Only levels 1 to 3 have an event; for any other level event stays empty and nothing
           // is sent.
           if (event.length() > 0) {
                ArrayMap<String, String> map = new ArrayMap<>(1);
                String abi = StringDecoder2.decode(new byte[]{}, 25);
                map.put(abi, Build.CPU_ABI);
                // On the first rise startTime was just set, so time is about 0. Later, 65,432 ms
                // after it gives 65,400, and 700,000 ms gives the cap of 600,000.
                long time = System.currentTimeMillis() - elapsedStart();
                final String elapsedKey = StringDecoder.decode(new byte[]{}, 179);
                // 耗时最多记 10 分钟，按 100 毫秒向下取整，负值记为 -1
                if (time > 600000) {
                    time = 600000;
                }
                if (time < 0) {
                    time = -1;
                } else {
                    time = time / 100 * 100;
                }
                map.put(elapsedKey, "" + time);
                // One event also sends a second event with the same map, ahead of its own.
                if (event.equals(StringDecoder2.decode(new byte[]{}, 54))) {
                    report(StringDecoder2.decode(new byte[]{}, 13), map);
                }
                report(event, map);
                if (TextUtils.equals(event,  StringDecoder2.decode(new byte[]{}, 181))) {
                    // A stored count of 0 sends the launch time from LaunchTimer and stores 1.
                    int times = MmkvHelper.getInt(StringDecoder2.decode(new byte[]{}, 11), 0);
                    if (times == 0) {
                        Map<String, String> launchMap = new HashMap<>();
                        String lat = StringDecoder2.decode(new byte[]{}, 138);
                        String cost = "" + LaunchTimer.getInstance().getElapsedTime();
                        launchMap.put(lat, cost);
                        MmkvHelper.putInt(StringDecoder2.decode(new byte[]{}, 123), 1);
                        report(StringDecoder2.decode(new byte[]{}, 226), launchMap);
                    }
                }
            }
        }
    }

    public static long elapsedStart() {
        return startTime;
    }

    /**
     * The category names the event and is also the map's only key, with the action as its value;
     * reportKey passes the event as both.
     */
    public static void reportPair(String category, String action) {
        ArrayMap<String, String> dataMap = new ArrayMap<>(1);
        dataMap.put(category, action);
        report(category, dataMap);
    }


    public static void fetch(final String url, final ResultCallback callback) {
        Logger2.log(StringDecoder2.decode(new byte[]{}, 241),  StringDecoder2.decode(new byte[]{}, 105) +url);
        // The request goes through TaskRunner. Only HTTP 200 yields the body; any other code gives
        // the callback an empty string, so a caller cannot tell an empty body from a failure, and
        // a null callback is skipped.
        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpClient httpClient = new HttpClient();
                HttpResponse rsp = httpClient.request(url, "");
                int responseCode = rsp.getCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String text = rsp.getBody();
                    Logger2.log(StringDecoder2.decode(new byte[]{}, 47),  StringDecoder2.decode(new byte[]{}, 133) + text);
                    if (callback != null) {
                        callback.onResult(text);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult("");
                    }
                    Logger2.log(StringDecoder2.decode(new byte[]{}, 48),  StringDecoder2.decode(new byte[]{}, 191));
                }
            }
        });
    }

}
