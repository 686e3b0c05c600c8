/*
 * Accumulates foreground time in whole seconds across four counters: session, total, current day
 * and the first day after a stored timestamp. start records a resume point from DeviceInfo's
 * elapsed clock, and pause folds the time since then into the counters through updateDuration,
 * which writes each changed counter to MmkvHelper. start must run before pause for anything to be
 * counted, because updateDuration does nothing while resumeTime is 0.
 */
package app.analytics.core;

import android.text.format.DateUtils;

import com.device.info.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.config.support.core.util.io.asset.MmkvHelper;
import app.util.text.codec.strings.StringCipher;
import app.util.text.codec.strings.StringDecoder;

public class SessionTimer {
    /**
     * resumeTime is in milliseconds from DeviceInfo.getElapsedRealtime; the duration fields count
     * seconds.
     */
    public long recentDuration, totalDuration, sessionDuration, dayDuration, resumeTime;
    public void onForeground() {
    }
    public void pause() {
        updateDuration();
    }
    public void start() {
        resumeTime = DeviceInfo.getElapsedRealtime();
    }
    public void release() {
    }
    // Adds the whole seconds since the last resume to the counters and persists them; the remainder carries over.
    public void updateDuration() {
        if (resumeTime > 0) {
            long currentTime = DeviceInfo.getElapsedRealtime();
            // Example: resumed at 10,000 ms and now at 13,700 ms gives 3 seconds.
            long duration = (currentTime - resumeTime) / 1000;
            if (duration > 0) {
                sessionDuration += duration;
                totalDuration += duration;
                MmkvHelper.putLong(StringDecoder.decode(new byte[]{}, 191), totalDuration);
                // The day counter grows only when a date string stored under a decoded key matches
                // today's date key; this class never writes that string.
                if (isSameDay()) {
                    dayDuration += duration;
                    MmkvHelper.putLong(StringCipher.decode(new byte[]{}, 55), dayDuration);
                }
                if (isWithinDay()) {
                    recentDuration += duration;
                    MmkvHelper.putLong(StringDecoder.decode(new byte[]{}, 131), recentDuration);
                }
            }
            // Advances by the counted seconds only, so in the example resumeTime becomes 13,000
            // and the remaining 700 ms count toward the next update.
            resumeTime += duration * 1000;
        }
    }
    // True within 24 hours after the stored timestamp.
    public boolean isWithinDay() {
        long installTime = MmkvHelper.getLong(StringCipher.decode(new byte[]{}, 19), 0);
        long duration = System.currentTimeMillis() - installTime;
        // A missing timestamp (0) gives a duration far past a day, and a timestamp in the future
        // gives a negative one; both return false.
        return duration > 0 && duration <= DateUtils.DAY_IN_MILLIS;
    }
    public boolean isSameDay() {
        String preDate = MmkvHelper.getString(StringDecoder.decode(new byte[]{}, 109), "");
        return preDate.equals(getDateKey());
    }
    public final String getDateKey() {
        // A new formatter is built on each call with a decoded pattern and the China locale;
        // SimpleDateFormat uses the device's default time zone, so the day boundary follows that
        // zone.
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 142), Locale.CHINA);
        return formatter.format(new Date(System.currentTimeMillis()));
    }
}
