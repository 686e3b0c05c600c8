/*
 * Copies the records of an event batch into the event database one at a time, then asks the shared
 * upload scheduler to send them. An event that is not a batch, or a batch with no records, changes
 * nothing and schedules no upload.
 */
package com.xiaomi.onetrack.storage;

import com.xiaomi.onetrack.core.TrackEvent;
import com.xiaomi.onetrack.storage.event.EventBatch;
import com.xiaomi.onetrack.storage.event.EventRecord;
import com.xiaomi.onetrack.upload.UploadScheduler;

import java.util.List;

/** Stores the URL records an event carries and asks for their upload. */
public class UploadTask implements Runnable {
    public final EventDatabase database;
    public final TrackEvent event;

    public UploadTask(EventDatabase database, TrackEvent event) {
        this.database = database;
        this.event = event;
    }

    @Override
    public void run() {
        if (!(event instanceof EventBatch)) {
            return;
        }
        List<EventRecord> records = ((EventBatch) event).getRecords();
        if (records == null || records.isEmpty()) {
            return;
        }
        for (EventRecord record : records) {
            EventDatabase.insert(database, record);
        }
        // Called only after every record has been inserted, so the upload sees the whole batch.
        UploadScheduler.getInstance().scheduleUpload();
    }
}
