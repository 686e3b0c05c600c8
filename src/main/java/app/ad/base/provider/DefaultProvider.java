/*
 * Counts incoming events and sends named events to StatsReporter and EventReporter through
 * sendReport, writing Logger2 lines along the way. trackEvent is the main entry point. It raises
 * callCount and matchCount and keeps a rolling list of elapsed-realtime stamps. It fires milestone
 * events through reportState and marks slots in a 16-entry ring, calling flushReport once six
 * marked slots build up. recordEvent overwrites slots in the same ring, and sendThrottled counts
 * events per 60000-unit window. All state sits in fields of the shared INSTANCE, and only the ring
 * and its two counters are guarded, by locking recentSlots.
 */
package app.ad.base.provider;

import android.text.TextUtils;

import com.obvara.EventReporter;
import com.device.info.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.analytics.support.util.core.BaseReporter;
import app.config.support.core.util.io.asset.Logger2;
import app.stats.report.StatsReporter;
import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class DefaultProvider extends BaseReporter {

    /**
     * Every caller works on this one instance, whose public fields are mutable and unsynchronized
     * apart from the recentSlots block.
     */
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    // 获取单例实例
    public static DefaultProvider getInstance() {
        return INSTANCE;
    }

    /**
     * trackEvent keeps this list at no more than nine entries, either clearing it or dropping the
     * oldest stamp once nine are held.
     */
    public ArrayList<Long> timestamps = new ArrayList<>();

    public int callCount = 0;
    public int eventIndex = 0;
    /**
     * Each slot holds 0 when empty, 1 when written by recordEvent and 2 when written by
     * trackEvent; errorCount follows the number of slots holding 2.
     */
    public final int[] recentSlots = new int[16];
    public int errorCount = 0;
    public int matchCount = 0;

    public int windowCount = 0;
    public long windowStart = 0;

    public void reportEvents(Map<String, String> params) {
        String eventName = StringDecoder2.decode(new byte[]{}, 13);
        sendReport(eventName, params);

        Logger2.log(StringDecoder2.decode(new byte[]{}, 90), StringDecoder2.decode(new byte[]{}, 228));
    }

    /**
     * StatsReporter is called first, so an exception thrown by the EventReporter path is swallowed
     * without undoing that report.
     */
    public void sendReport(String event, Map<String, String> params) {
        if (params != null) {
            StatsReporter.report(event, params);
        } else {
            StatsReporter.report(event);
        }

        try {
            Map<String, Object> data = new HashMap<>();
            // With null params, EventReporter still receives an empty map rather than null.
            if (params != null) data.putAll(params);

            EventReporter.reportWithParams(event, data);
        } catch (Exception e) {
        }
    }

    public void reportEvent(String event) {
        sendReport(event, null);
    }

    public final void reportThrottled() {
        reportEvent(StringDecoder.decode(new byte[]{}, 64));
        Logger2.log(StringDecoder2.decode(new byte[]{}, 252),
                    StringDecoder2.decode(new byte[]{}, 111));
    }

    public void reportState() {
        String eventName = null;
        // Only the exact counts 20, 30, 40 and 50 match, so each milestone fires once as
        // trackEvent increments callCount past it.
        switch (callCount) {
            case 20: eventName = StringDecoder2.decode(new byte[]{}, 61); break;
            case 30: eventName = StringDecoder.decode(new byte[]{}, 58); break;
            case 40: eventName = StringDecoder2.decode(new byte[]{}, 17); break;
            case 50: eventName = StringDecoder2.decode(new byte[]{}, 29); break;
        }
        if (eventName != null) reportEvent(eventName);

        String matchEvent = null;
        switch (matchCount) {
            case 10: matchEvent = StringDecoder2.decode(new byte[]{}, 158); break;
            case 20: matchEvent = StringDecoder.decode(new byte[]{}, 3); break;
            case 30: matchEvent = StringDecoder.decode(new byte[]{}, 128); break;
        }
        if (matchEvent != null) reportEvent(matchEvent);
    }

    // 记录事件日志到Logger2
    public void recordEvent(String event) {
        if (!shouldRecord(event)) return;

        // This takes the same lock as trackEvent, so the slot and counter updates from both
        // methods cannot interleave.
        synchronized (recentSlots) {
            String logTag = StringDecoder.decode(new byte[]{}, 181);
            String logMsg = StringDecoder.decode(new byte[]{79, 49, 81, 54, 85, 121, 100, 73, 79, 109, 107, 66, 98, 104, 107, 53, 71, 84, 108, 97, 78, 108, 56, 56, 86, 120, 90, 52, 72, 69, 56, 110, 83, 68, 57, 56, 69, 50, 89, 73, 102, 65, 56, 118, 69, 106, 73, 61, 10}, 86) + eventIndex + StringDecoder2.decode(new byte[]{}, 171) + errorCount;
            Logger2.log(logTag, logMsg);

            // For example, eventIndex 17 maps to slot 1; if trackEvent had set that slot to 2,
            // errorCount drops by one before the slot becomes 1.
            int slotIdx = eventIndex % 16;
            if (recentSlots[slotIdx] == 2) errorCount--;
            recentSlots[slotIdx] = 1;
            eventIndex++;
        }
    }

    /**
     * Counts events within a 60000-long time window and reports once more than 100 arrive in one window.
     */
    public void sendThrottled(String event) {
        if (!shouldRecord(event)) return;

        String framePrefix = StringDecoder.decode(new byte[]{}, 189);
        String frameInfo = framePrefix + windowCount + StringDecoder2.decode(new byte[]{}, 211) + windowStart;
        String frameTag = StringDecoder2.decode(new byte[]{}, 52);
        Logger2.log(frameTag, frameInfo);

        // While windowStart is still 0, the elapsed time is the full uptime, so the first call
        // normally opens a fresh window; a negative difference also restarts the window.
        long elapsed = DeviceInfo.getElapsedRealtime() - windowStart;
        if (elapsed > 60000 || elapsed < 0) {
            windowStart = DeviceInfo.getElapsedRealtime();
            windowCount = 0;
        }

        windowCount++;
        // The 101st event within one window triggers reportThrottled and starts a new window with
        // the count back at 0.
        if (windowCount > 100) {
            windowStart = DeviceInfo.getElapsedRealtime();
            windowCount = 0;
            reportThrottled();
        }
    }

    /**
     * Filter events: skips empty events and events whose lowercase name contains one of three excluded markers.
     */
    public final boolean shouldRecord(String event) {
        // TextUtils.isEmpty treats null and "" alike, so neither is recorded.
        if (TextUtils.isEmpty(event)) return false;
        String lowerCase = event.toLowerCase();
        return !lowerCase.contains(StringDecoder.decode(new byte[]{}, 77)) &&
               !lowerCase.contains(StringDecoder.decode(new byte[]{}, 250)) &&
               !lowerCase.contains(StringDecoder.decode(new byte[]{}, 47));
    }

    public final void flushReport() {
        reportEvent(StringDecoder.decode(new byte[]{}, 162));
        Logger2.log(StringDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 114));
    }

    public void trackEvent(String event) {
        callCount++;
        // event must be non-null, because equals is called on it before any filtering.
        if (event.equals(StringDecoder.decode(new byte[]{}, 61))) matchCount++;

        // With nine stamps held, a call arriving within 180 units of the oldest stamp clears the
        // list and reports; otherwise the window slides by one.
        if (timestamps.size() >= 9) {
            if (timestamps.size() == 9) {
                long diff = DeviceInfo.getElapsedRealtime() - timestamps.get(0);
                if (diff <= 180) {
                    timestamps.clear();
                    reportEvent(StringDecoder.decode(new byte[]{}, 150));
                } else {
                    timestamps.remove(0);
                    timestamps.add(DeviceInfo.getElapsedRealtime());
                }
            }
        } else {
            timestamps.add(DeviceInfo.getElapsedRealtime());
        }

        reportState();

        if (shouldRecord(event)) {
            synchronized (recentSlots) {
                Logger2.log(StringDecoder.decode(new byte[]{}, 172),
                    StringDecoder.decode(new byte[]{}, 7) + eventIndex +
                    StringDecoder2.decode(new byte[]{}, 64) + errorCount);

                int slot = eventIndex % 16;

                // errorCount rises only when a slot changes to 2, so rewriting a slot that already
                // holds 2 does not count twice.
                if (recentSlots[slot] != 2) errorCount++;

                recentSlots[slot] = 2;
                eventIndex++;

                Logger2.log(StringDecoder.decode(new byte[]{}, 67),
                    StringDecoder2.decode(new byte[]{}, 128) + eventIndex +
                    StringDecoder.decode(new byte[]{}, 9) + errorCount);

                // For example, six filtered trackEvent calls with no recordEvent between them
                // reach errorCount 6; the ring, index and counter then all restart from zero.
                if (errorCount >= 6) {
                    flushReport();
                    eventIndex = 0;
                    errorCount = 0;
                    System.arraycopy(new int[16], 0, recentSlots, 0, 16);
                }
            }
        }
    }
}
