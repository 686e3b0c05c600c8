/*
 * Stores events on disk as one file per day, each line a JSON object of package name and data,
 * encrypted through EventCache and Base64-encoded, and later replays them through a callback.
 * Records come in through appendRecord directly or through enqueueRecord, which submits a
 * WriteRecordTask to the TaskExecutor. startUpload hands a RecordUploader to the executor; it
 * reads today's file, passes each record to the callback, clears the files and resets the
 * uploading flag. The static flags uploading and hasRecords together decide canUpload, and the
 * writer, reader and cleaner share the class lock.
 */
package com.xiaomi.onetrack.cache2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import com.xiaomi.onetrack.api.EventCallback;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.crypto.Base64Util;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.StreamUtil;
import com.xiaomi.onetrack.util.TaskExecutor;
import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class LogFileStore {
    private static String FILE_NAME_FORMAT = StringDecoder.decode(new byte[]{}, 226);
    /**
     * SimpleDateFormat is not thread-safe; each use here sits inside a static synchronized method,
     * so the class lock serializes them.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder2.decode(new byte[]{}, 212));
    private static boolean enabled = false;
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, 17);
    /**
     * Starts true so the first canUpload passes before any file is looked at; a successful write
     * or a non-empty read sets it true, and clearRecords sets it false when the directory is
     * missing or left empty.
     */
    private static volatile boolean hasRecords = true;
    private static final String SCAN_MARKER = StringDecoder2.decode(new byte[]{}, 26);
    public static final String SWITCH_LOG_PREFIX = StringDecoder2.decode(new byte[]{}, 9);
    /**
     * Set true by startUpload before the uploader is queued and reset by RecordUploader through
     * setUploading(false).
     */
    private static volatile boolean uploading = false;
    public static final String RECORD_FILE_PREFIX = StringDecoder.decode(new byte[]{}, 94);
    public static final long STATE_DISABLED = 0;
    public static final long STATE_ENABLED = 1;
    public static final long STATE_PENDING = 2;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void appendRecord(String packageName, String data) {
        writeRecord(packageName, data);
    }

    /**
     * The name is the format filled with today's date, so all records of one day go to one file
     * and a new file starts each day; the file and its parent directory are created on the first
     * write.
     */
    private static synchronized void writeRecord(String packageName, String data) {
        String dateString = dateFormat.format(new Date());
        String fileName = String.format(FILE_NAME_FORMAT, new Object[]{dateString});
        File file = new File(getLogDirectory(), fileName);

        BufferedWriter bufferedWriter = null;
        FileWriter fileWriter = null;
        try {
            if (!file.exists()) {
                if (file.getParentFile().exists()) {
                    file.createNewFile();
                } else {
                    new File(file.getParentFile().getAbsolutePath()).mkdirs();
                    file.createNewFile();
                }
            }
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, 64), packageName);
            json.put(StringDecoder.decode(new byte[]{}, 55), data);
            byte[] encrypted = EventCache.encrypt(json.toString());
            // Append mode keeps earlier lines; each record is one line ended by newLine, which is
            // how readRecords splits them.
            fileWriter = new FileWriter(file, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(Base64Util.encode(encrypted));
            bufferedWriter.newLine();
            // Set only after the line was written, so an exception earlier leaves the flag as it
            // was.
            hasRecords = true;
        } catch (Exception e) {
            Logger2.error(LOG_TAG, StringDecoder.decode(new byte[]{}, 204) + e.toString());
            e.printStackTrace();
        } finally {
            StreamUtil.closeQuietly(bufferedWriter);
            StreamUtil.closeQuietly(fileWriter);
        }
    }

    public static boolean setUploading(boolean value) {
        uploading = value;
        return value;
    }

    private static String getLogDirectory() {
        return AppContext.getContext().getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode(new byte[]{}, 79);
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * The first run is the case where this file under the files directory is absent; startUpload
     * only proceeds then.
     */
    public static boolean isFirstRun() {
        return !new File(AppContext.getContext().getFilesDir(), StringDecoder2.decode(new byte[]{}, 202)).exists();
    }

    public static boolean canUpload() {
        return !uploading && hasRecords;
    }

    public static void enqueueRecord(String packageName, String data) {
        TaskExecutor.execute(new WriteRecordTask(packageName, data));
    }

    /**
     * Synchronized so two callers cannot both pass canUpload and queue two uploaders; uploading is
     * set before queuing so later calls see it. With a null callback or an existing first-run file
     * nothing happens and uploading stays false.
     */
    public static synchronized void startUpload(EventCallback callback) {
        if (!canUpload()) {
            return;
        }
        if (callback != null && isFirstRun()) {
            uploading = true;
            TaskExecutor.execute(new RecordUploader(callback));
        }
    }

    /**
     * Creates the marker for the given state and deletes the other one; an IOException from
     * createNewFile is logged and the other marker is left as it was.
     */
    public static void switchMarker(boolean enabled) {
        File enabledMarker = new File(AppContext.getContext().getFilesDir(), StringDecoder2.decode(new byte[]{}, 116));
        File disabledMarker = new File(AppContext.getContext().getFilesDir(), StringDecoder2.decode(new byte[]{}, 175));
        try {
            if (enabled) {
                enabledMarker.createNewFile();
                if (disabledMarker.exists()) {
                    disabledMarker.delete();
                }
                return;
            }
            disabledMarker.createNewFile();
            if (enabledMarker.exists()) {
                enabledMarker.delete();
            }
        } catch (IOException e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 43), StringDecoder2.decode(new byte[]{}, 9) + enabled + StringDecoder.decode(new byte[]{}, 187), e);
        }
    }

    /**
     * With includeTodayFile false, every regular file except today's (names compared ignoring
     * case) is deleted, so the file still being appended to survives; with true all regular files
     * go. hasRecords turns false only when the directory ends up fully empty, subdirectories
     * included.
     */
    public static synchronized void clearRecords(boolean includeTodayFile) {
        try {
            File file = new File(getLogDirectory());
            if (!file.exists()) {
                hasRecords = false;
                return;
            }
            if (!file.isDirectory()) {
                hasRecords = false;
                return;
            }
            String dateString = dateFormat.format(new Date());
            String fileName = String.format(FILE_NAME_FORMAT, new Object[]{dateString});
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isFile() && (includeTodayFile || !fileList[i].getName().equalsIgnoreCase(fileName))) {
                    fileList[i].delete();
                }
            }
            if (file.listFiles().length == 0) {
                hasRecords = false;
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 55) + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Only today's file is read; a missing file gives null, which RecordUploader handles like an
     * empty list. Each line is Base64-decoded and decrypted separately.
     */
    public static synchronized List<JSONObject> readRecords() {
        String dateString = dateFormat.format(new Date());
        String fileName = String.format(FILE_NAME_FORMAT, new Object[]{dateString});
        File file = new File(getLogDirectory(), fileName);
        if (!file.exists()) {
            return null;
        }
        List<JSONObject> records = new ArrayList();

        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                try {
                    String json = EventCache.decrypt(Base64Util.decode(line));
                    records.add(new JSONObject(json));
                } catch (Exception e) {
                    // A damaged line (cut short by a crash) is skipped; the lines after it still count.
                }
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 152), StringDecoder2.decode(new byte[]{}, 242) + e.toString());
            e.printStackTrace();
        } finally {
            StreamUtil.closeQuietly(bufferedReader);
            StreamUtil.closeQuietly(fileReader);
        }

        // Keep only the last 100 records
        if (records.size() > 100) {
            // subList keeps the newest lines at the end: with 130 records, indices 30 to 129
            // remain.
            records = records.subList(records.size() - 100, records.size());
        }
        if (records.size() > 0) {
            // An empty result leaves hasRecords unchanged rather than clearing it.
            hasRecords = true;
        }
        return records;
    }
}
