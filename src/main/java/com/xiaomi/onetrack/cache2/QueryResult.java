package com.xiaomi.onetrack.cache2;

import java.util.ArrayList;

import org.json.JSONArray;

/** One batch of queued events: their JSON, their row ids, and whether it is the last batch of its priority. */
public class QueryResult {
    public final JSONArray data;
    public final int count;
    public final ArrayList<Long> ids;
    public final boolean isLast;

    public QueryResult(JSONArray data, int count, ArrayList<Long> ids, boolean isLast) {
        this.data = data;
        this.count = count;
        this.ids = ids;
        this.isLast = isLast;
    }
}
