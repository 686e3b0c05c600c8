/*
 * Sends locally stored event records in batches. It first checks a disabled flag, device
 * availability and a nonzero record count. If all pass, it repeatedly clears sent entries, queries
 * a batch and passes each record's name to HttpHelper, then deletes the ids whose check succeeded.
 * The loop ends when a query returns no records, a batch is flagged as last, or the attempt cap is
 * reached. Any Throwable is caught and logged, so callers never see an exception.
 */
package com.xiaomi.onetrack.upload;

import com.xiaomi.onetrack.net.DeviceStateChecker;
import com.xiaomi.onetrack.net.HttpHelper;
import com.xiaomi.onetrack.storage.EventDatabase;
import com.xiaomi.onetrack.storage.event.EventRecord;
import com.xiaomi.onetrack.util.DeviceInfo;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class EventUploader {
    private static final String TAG = null;

    public static void upload() {
        try {
            if (!canUpload()) {
                return;
            }
            Logger2.log(StringDecoder2.decode(new byte[]{}, 122), StringDecoder2.decode(new byte[]{}, 83));
            int attempt = 0;
            // The test is attempt <= 20 starting from 0, so a call processes at most 21 batches;
            // after the 21st the loop exits even if lastBatch was never set.
            while (attempt <= 20) {
                // Runs before every query so entries already handled are cleared before the next
                // batch is read.
                EventDatabase.getInstance().deleteSent();
                QueryResult result = EventDatabase.getInstance().queryEntries();
                // A null result, a null list or an empty list all end the call after logging.
                if (result == null || result.records == null || result.records.size() <= 0) {
                    byte[] bs = new byte[]{78, 49, 103, 48, 87, 68, 70, 102, 79, 71, 48, 100, 99, 82, 53, 47, 71, 51, 52, 77, 10};
                    Logger2.log(StringDecoder.decode(bs, 103), StringDecoder.decode(new byte[]{}, 101));
                    return;
                }

                ArrayList<Integer> delList = new ArrayList<>();
                ArrayList<Integer> failList = new ArrayList<>();
                for (EventRecord record : result.records) {
                    boolean uploadResult = HttpHelper.isUrlReachable(record.getName());
                    int id = record.getId();
                    if (uploadResult) {
                        delList.add(id);
                    } else {
                        failList.add(id);
                    }
                }
                // The size checks skip the database calls when a list is empty.
                if (delList.size() > 0) {
                    EventDatabase.getInstance().deleteByIds(delList);
                }
                if (failList.size() > 0) {
                    EventDatabase.getInstance().markUploaded(failList);
                }
                attempt++;
                // attempt is incremented before this test, so a final batch still counts toward
                // the cap.
                if (result.lastBatch) {
                    Logger2.log(StringDecoder2.decode(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 201));
                    return;
                }
            }
        } catch (Throwable e) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 89), StringDecoder.decode(new byte[]{}, 74) + e.getMessage());
        }

    }

    /**
     * The checks run in order and the first failing one logs and returns false; the record count
     * is read only when the first two pass.
     */
    private static boolean canUpload() {
        if (DeviceInfo.isDisabled(StringDecoder2.decode(new byte[]{}, 215))) {
            Logger2.log(StringDecoder2.decode(new byte[]{}, 80), StringDecoder2.decode(new byte[]{}, 234));
            return false;
        }

        if (!DeviceStateChecker.isAvailable()) {
            Logger2.log(StringDecoder2.decode(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 42));
            return false;
        }

        if (EventDatabase.getInstance().getRecordCount() == 0L) {
            Logger2.log(StringDecoder2.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 189));
            return false;
        }
        return true;
    }
}
