/*
 * Robolectric tests of the OneTrack tracking path and of the helpers its upload uses. Each test
 * gets a OneTrack built with a fixed app id and channel. holdKey writes the private cachedConfig
 * field of the RemoteConfig singleton by reflection, and after every test it is set back to null
 * so no test inherits another's key. track is checked by polling the log for an exception raised
 * inside EventCache.insert. Upload gating and UploadScheduler's retry delays are checked against a
 * held key and a mocked EventUploader, and HashUtil and AesCrypto are called directly.
 */
package com.xiaomi.onetrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.xiaomi.onetrack.cache.SyncConfig;
import com.xiaomi.onetrack.cache2.EventCache;
import com.xiaomi.onetrack.cache2.EventUploader;
import com.xiaomi.onetrack.cache2.UploadScheduler;
import com.xiaomi.onetrack.crypto.AesCrypto;
import com.xiaomi.onetrack.crypto.HashUtil;
import com.xiaomi.onetrack.crypto.RemoteConfig;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Collections;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Event tracking: the front door queues events; the upload gate, back-off and digests the upload rests on. */
@RunWith(RobolectricTestRunner.class)
public class OneTrackTest {
    private OneTrack oneTrack;

    @Before
    public void create() {
        oneTrack = OneTrack.createInstance(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setAppId("2882303761517").setChannel("mi").build());
    }

    @After
    public void dropKey() throws Exception {
        holdKey(null);
    }

    /** Sets the transport key and key id that the key exchange would hold (null: none). */
    private static void holdKey(JSONObject ids) throws Exception {
        // Throws NoSuchFieldException if the field is renamed. The value replaces whatever the
        // singleton held, including a config loaded some other way.
        Field cached = RemoteConfig.class.getDeclaredField("cachedConfig");
        cached.setAccessible(true);
        cached.set(RemoteConfig.getInstance(), ids);
    }

    @Test
    public void trackQueuesTheEventUpToTheHiddenTable() throws Exception {
        oneTrack.track("login", Collections.singletonMap("num", 4010));
        // The event is valid and reaches the queue's insert, where the hidden database name stops it.
        long deadline = System.currentTimeMillis() + 10000;
        boolean reachedInsert = false;
        // Polls every 50 ms for up to 10 s because the insert happens after track returns. Each
        // pass rescans the whole log, and |= keeps a match once found.
        while (!reachedInsert && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.throwable != null) {
                    for (StackTraceElement frame : item.throwable.getStackTrace()) {
                        // Any frame counts, so the exception may be thrown deeper than insert as
                        // long as insert is on the way.
                        reachedInsert |= frame.getClassName().equals(EventCache.class.getName()) && frame.getMethodName().equals("insert");
                    }
                }
            }
        }
        assertTrue(reachedInsert);
    }

    @Test
    public void syncConfigRefusesToUploadWithoutKeyId() throws Exception {
        // With no config held, upload is refused.
        assertFalse(SyncConfig.shouldUpload());
        // The two entry names come from the decoders; once both entries are held, upload is
        // allowed.
        holdKey(new JSONObject().put(StringDecoder.decode(new byte[]{}, 121), "a2V5").put(AnalyticsBase.decode(new byte[]{}, 240), "7"));
        assertTrue(SyncConfig.shouldUpload());
    }

    private static long queuedRetryDelay() {
        // Gives the delay, from now, of the earliest task queued on the main looper. It equals the
        // scheduler's retry only while that retry is the first queued task.
        return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    }

    @Test
    public void uploadBackOffGrowsToItsCapAndResetsOnSuccess() throws Exception {
        holdKey(new JSONObject().put(StringDecoder.decode(new byte[]{}, 121), "a2V5").put(AnalyticsBase.decode(new byte[]{}, 240), "7"));
        EventUploader uploader = mock(EventUploader.class);
        // Within this block EventUploader.getInstance returns the mock, so the scheduler uploads
        // nothing real; closing the block restores the static method.
        try (MockedStatic<EventUploader> uploaders = mockStatic(EventUploader.class)) {
            uploaders.when(EventUploader::getInstance).thenReturn(uploader);
            UploadScheduler scheduler = new UploadScheduler(Looper.getMainLooper());
            // A what-0 message whose batch upload fails queues a retry 10000 ms out.
            when(uploader.uploadBatch(0)).thenReturn(false);
            scheduler.handleMessage(Message.obtain(scheduler, 0));
            assertEquals(10000, queuedRetryDelay());
            when(uploader.uploadBatch(2)).thenReturn(false);
            // Each failed what-1000 retry doubles the delay: 20000, 40000 and so on up to 640000.
            // The next doubling, 1280000, is over the 1200000 cap, so the delay stays at 1200000
            // from then on.
            for (long expected : new long[]{20000, 40000, 80000, 160000, 320000, 640000, 1200000, 1200000}) {
                scheduler.handleMessage(Message.obtain(scheduler, 1000));
                assertEquals(expected, queuedRetryDelay());
            }
            when(uploader.uploadBatch(2)).thenReturn(true);
            scheduler.handleMessage(Message.obtain(scheduler, 1000));
            // Drops the message queued by the successful run, so queuedRetryDelay sees only the
            // one from the next call.
            scheduler.removeMessages(1000);
            // The what-0 upload still fails, and the 10000 ms delay shows that the success reset
            // the back-off.
            scheduler.handleMessage(Message.obtain(scheduler, 0));
            assertEquals(10000, queuedRetryDelay());
        }
    }

    @Test
    public void hashUtilWritesDigestsInHex() throws Exception {
        // The second argument picks the case: true gives lower-case hex and false upper-case,
        // shown with the standard MD5 and SHA-1 digests of abc.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtil.toHex(MessageDigest.getInstance("MD5").digest("abc".getBytes()), true));
        assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", HashUtil.toHex(MessageDigest.getInstance("SHA-1").digest("abc".getBytes()), false));
    }

    @Test
    public void base64DecryptionWithAShortKeyAnswersNull() {
        // A 5-character key is shorter than any AES key, and decryption gives null rather than
        // throwing.
        assertNull(AesCrypto.decryptFromBase64("AAAAAAAAAAAAAAAAAAAAAA", "short"));
    }

    @Test
    public void hexDecryptionOfNothingAnswersNull() {
        // Empty hex input with a 16-character key also gives null.
        assertNull(AesCrypto.decryptFromHex("", "0123456789abcdef"));
    }
}
