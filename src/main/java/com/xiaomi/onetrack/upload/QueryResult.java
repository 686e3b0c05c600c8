package com.xiaomi.onetrack.upload;

import com.xiaomi.onetrack.storage.event.EventRecord;

import java.util.ArrayList;

/** One batch of stored URL records and whether the table was read to its end. */
public class QueryResult {
    public final int count;
    public final ArrayList<EventRecord> records;
    public final boolean lastBatch;

    public QueryResult(int count, ArrayList<EventRecord> records, boolean lastBatch) {
        this.count = count;
        this.records = records;
        this.lastBatch = lastBatch;
    }
}
