/*
 * Uploads cached events to a server: each batch is turned into JSON text, gzip-compressed,
 * AES-encrypted and POSTed, and the JSON reply decides whether the batch is removed from the
 * cache. One shared instance owns a HandlerThread, and postMessage forwards message codes to an
 * UploadScheduler bound to that thread's looper. uploadBatch drives the send loop for one
 * priority. It pulls batches from EventCache, sends each through sendData and deletes the sent
 * rows by id. A reply code of 0 passes the reply to ConfigManager, and -3 asks RemoteConfig to
 * fetch again; RemoteConfig also supplies the encryption key.
 */
package com.xiaomi.onetrack.cache2;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.xiaomi.onetrack.cache.ConfigManager;
import com.xiaomi.onetrack.crypto.AesCrypto;
import com.xiaomi.onetrack.crypto.Base64Util;
import com.xiaomi.onetrack.crypto.RemoteConfig;
import com.xiaomi.onetrack.net.HttpHelper;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.ServerConfig;
import com.xiaomi.onetrack.util.StreamUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class EventUploader {
    private static final String TAG_D = null;
    private static final String TAG_E = null;
    public static final String UPLOAD_TAG = null;
    public static final String RETRY_TAG = null;
    public static final String CACHE_TAG = null;
    private static final String LOG_TAG = null;
    private UploadScheduler handler;

    /**
     * The thread must be started before getLooper is called, so the scheduler is only created once
     * the looper exists.
     */
    private void initThread() {
        final HandlerThread thread = new HandlerThread(StringDecoder2.decode(new byte[]{}, 16));
        thread.start();
        this.handler = new UploadScheduler(thread.getLooper());
    }

    /**
     * Class initialization runs once, so the first getInstance call builds the single
     * EventUploader and its single handler thread.
     */
    public static class SingletonHolder {
        private static final EventUploader instance = new EventUploader();

        private SingletonHolder() {
        }

        public static EventUploader getInstance() {
            return instance;
        }
    }

    public static EventUploader getInstance() {
        return SingletonHolder.getInstance();
    }

    private EventUploader() {
        initThread();
    }

    /**
     * Synchronized so that concurrent callers hand messages to the scheduler one at a time; with
     * no scheduler the message is dropped and only an error is logged.
     */
    public synchronized void postMessage(final int what, final boolean immediate) {
        final UploadScheduler handler = this.handler;
        if (handler != null) {
            handler.scheduleMessage(what, immediate);
        } else {
            Logger2.error(AnalyticsBase.decode(new byte[]{}, 163), AnalyticsBase.decode(new byte[]{}, 124));
        }
    }

    /**
     * Returns true only for reply code 0. optInt yields 0 when the field is absent, so a JSON
     * reply without that field also counts as success; a reply that is not JSON ends in the catch
     * and returns false.
     */
    private boolean parseResponse(final String response) {
        boolean success = false;
        try {
            final JSONObject jsonObject = new JSONObject(response);
            final int code = jsonObject.optInt(AnalyticsBase.decode(new byte[]{}, 22));
            if (code == 0) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 155), AnalyticsBase.decode(new byte[]{}, 148));
                ConfigManager.processAsync(jsonObject);
                success = true;
            } else if (code == -3) {
                Logger2.error(StringDecoder2.decode(new byte[]{}, 0), StringDecoder2.decode(new byte[]{}, 36));
                RemoteConfig.getInstance().fetchConfig();
            } else {
                Logger2.error(AnalyticsBase.decode(new byte[]{}, 239), AnalyticsBase.decode(new byte[]{}, 243) + code);
            }
        } catch (Exception ex) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 189), StringDecoder2.decode(new byte[]{}, 160), ex);
        }
        return success;
    }

    /**
     * Returns false on the first failed send and leaves that batch in the cache. It returns true
     * when nothing is left to query, when the last batch has been sent, or when a delete removes
     * no rows.
     */
    public boolean uploadBatch(final int priority) {
        Logger2.debug(AnalyticsBase.decode(new byte[]{}, 115), AnalyticsBase.decode(new byte[]{}, 91));
        // Send cached batches one after another until the last one has gone out
        while (true) {
            final QueryResult batch = EventCache.getInstance().queryEvents(priority);
            if (batch == null) {
                Logger2.debug(AnalyticsBase.decode(new byte[]{}, 247), StringDecoder2.decode(new byte[]{}, 25) + priority);
                return true;
            }
            // The ids are taken from the same result as the data, so only the rows that were
            // actually sent get deleted.
            final ArrayList<Long> ids = batch.ids;
            final boolean sent = this.sendData(batch.data);
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 34), StringDecoder2.decode(new byte[]{}, 229) + sent);
            if (!sent) {
                return false;
            }
            // For a sent batch with ids [5, 6, 7], deleteByIds is expected to report the rows it
            // removed. A result of 0 is logged with a stack trace and ends the loop instead of
            // querying again.
            if (EventCache.getInstance().deleteByIds(ids) == 0) {
                Logger2.error(AnalyticsBase.decode(new byte[]{}, 228), AnalyticsBase.decode(new byte[]{}, 246), new Throwable());
                return true;
            }
            if (batch.isLast) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 1), StringDecoder2.decode(new byte[]{}, 230) + priority);
                return true;
            }
        }
    }

    /**
     * If gzip fails, encrypt returns null and reading encrypted.length throws, which the catch
     * below turns into false. An empty or null reply also gives false without being parsed.
     */
    private boolean sendData(final JSONArray jsonArray) {
        boolean success = false;
        try {
            final String url = ServerConfig.getInstance().getServerUrl();
            final String json = jsonArray.toString();
            Logger2.debug(AnalyticsBase.decode(new byte[]{}, 50), new StringBuilder().append(AnalyticsBase.decode(new byte[]{}, 33)).append(json).toString());
            final byte[] encrypted = this.encrypt(gzip(json));
            Logger2.debug(AnalyticsBase.decode(new byte[]{}, 246), StringDecoder2.decode(new byte[]{}, 70) + json.length() + AnalyticsBase.decode(new byte[]{}, 1) + encrypted.length);
            final String response = HttpHelper.postBytes(url, encrypted);
            Logger2.debug(AnalyticsBase.decode(new byte[]{}, 79), StringDecoder2.decode(new byte[]{}, 207) + response);
            if (!TextUtils.isEmpty(response)) {
                success = this.parseResponse(response);
            }
        } catch (Exception ex) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 241), StringDecoder2.decode(new byte[]{}, 106), ex);
        }
        return success;
    }

    private static byte[] gzip(final String text) {
        GZIPOutputStream gzipOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            // The buffer starts at the uncompressed byte length, which holds typical compressed
            // output without growing.
            byteArrayOutputStream = new ByteArrayOutputStream(text.getBytes(AnalyticsBase.decode(new byte[]{}, 181)).length);
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(text.getBytes(StringDecoder2.decode(new byte[]{}, 30)));
            // finish writes the gzip trailer into the buffer; reading toByteArray before it would
            // give truncated data.
            gzipOutputStream.finish();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception ex) {
            Logger2.error(AnalyticsBase.decode(new byte[]{}, 17), AnalyticsBase.decode(new byte[]{}, 64) + ex.toString());
            return null;
        } finally {
            StreamUtil.closeQuietly(byteArrayOutputStream);
            StreamUtil.closeQuietly(gzipOutputStream);
        }
    }

    /**
     * Null input from a failed gzip is logged and passed on as null.
     */
    private byte[] encrypt(final byte[] array) {
        if (array == null) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 220), AnalyticsBase.decode(new byte[]{}, 158));
            return null;
        }
        // The key is the first entry held by RemoteConfig, Base64-decoded
        return AesCrypto.encrypt(array, Base64Util.decode(RemoteConfig.getInstance().getIds()[0]));
    }
}
