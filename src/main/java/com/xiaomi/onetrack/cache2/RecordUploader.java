/*
 * Replays stored records through the callback on an executor thread, then empties the log
 * directory and allows the next upload.
 */
package com.xiaomi.onetrack.cache2;

import java.util.List;

import org.json.JSONObject;

import com.xiaomi.onetrack.api.EventCallback;
import com.xiaomi.onetrack.util.Logger2;
import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public final class RecordUploader implements Runnable {
    public final EventCallback callback;

    public RecordUploader(EventCallback eventCallback) {
        this.callback = eventCallback;
    }

    @Override
    public void run() {
        try {
            List<JSONObject> records = LogFileStore.readRecords();
            if (records != null && records.size() > 0) {
                for (JSONObject record : records) {
                    // optString does not throw on a missing key, so a record lacking a field still
                    // reaches the callback.
                    String packageName = record.optString(StringDecoder2.decode(new byte[]{}, 185));
                    String data = record.optString(StringDecoder2.decode(new byte[]{}, 2));
                    this.callback.onEvent(packageName, data);
                }
            }
            // Runs even when nothing was read, and deletes today's file too; an exception from the
            // callback skips it.
            LogFileStore.clearRecords(true);
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 51) + e.toString());
        }
        // Outside the try so the next startUpload can proceed even after a failed run.
        LogFileStore.setUploading(false);
    }
}
