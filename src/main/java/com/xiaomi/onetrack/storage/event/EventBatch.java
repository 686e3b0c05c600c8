/*
 * Builds a TrackEvent from an event name, tag, source and a JSON content string, with the creation
 * time set to now. The whole parsed object is kept as extras, and the status comes from
 * ConfigCache with STATUS_NONE as the default. parseRecords turns each non-empty entry of the
 * KEY_SCENE array in a nested object into an EventRecord that copies the batch's fields. The array
 * is then removed from that nested object, which lives inside the extras object. Any parse failure
 * is only logged.
 */
package com.xiaomi.onetrack.storage.event;

import android.text.TextUtils;

import com.xiaomi.onetrack.cache.ConfigCache;
import com.xiaomi.onetrack.core.TrackEvent;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class EventBatch extends TrackEvent {
	private static final String TAG = null;
	/**
	 * Stays null unless parseRecords finds a non-empty array, so callers of getRecords must handle
	 * null.
	 */
	private List<EventRecord> records = null;
	public EventBatch(String event, String tag, String source, String content) {
		try {
			setEventName(event);
			setCategory(source);
			setTag(tag);
			setCreateTime(System.currentTimeMillis());

			JSONObject allData = new JSONObject(content);
			JSONObject contentObj = allData.getJSONObject(StringDecoder.decode(new byte[0], 95));
			setExtras(allData);
			setStatus(ConfigCache.getInstance().getIntValue(event, source, StringDecoder.decode(new byte[0], 171), EventRecord.STATUS_NONE));
			// 取出事件数组
			parseRecords(contentObj);
			// The array is removed only after parseRecords has read it; removing it first would
			// yield no records.
			removeEventsField(contentObj);
		} catch (Exception e) {
			Logger2.warn(StringDecoder2.decode(new byte[0], 61), StringDecoder.decode(new byte[0], 167) + e.toString());
		}
	}

	private void removeEventsField(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
        if (jsonObject.has(EventKeys.KEY_SCENE)) {
            jsonObject.remove(EventKeys.KEY_SCENE);
        }
	}

	public List<EventRecord> getRecords() {
		return records;
	}

	public void parseRecords(JSONObject content) {
		if (content == null) {
			return;
		}
		try{
			JSONArray jsonArray = content.optJSONArray(EventKeys.KEY_SCENE);
			// A missing or empty array returns early and leaves records unchanged.
			if (jsonArray == null || jsonArray.length() <= 0) {
				return;
			}
			List<EventRecord> result = new ArrayList<>();
			for (int i = 0; i < jsonArray.length(); i++) {
				String scene = jsonArray.optString(i);
				if (TextUtils.isEmpty(scene)) {
					continue;
				}
				// Entries that match one marker but lack another get a random UUID appended, with
				// the separator chosen by a third check, so those names come out distinct.
				if (scene.contains(StringDecoder2.decode(new byte[0], 165)) && !scene.contains(StringDecoder.decode(new byte[0], 130))) {
					if (scene.contains(StringDecoder.decode(new byte[0], 38))) {
						scene += StringDecoder2.decode(new byte[0], 248) + UUID.randomUUID().toString();
					} else {
						scene += StringDecoder2.decode(new byte[0], 84) + UUID.randomUUID().toString();
					}
				}
				EventRecord eventRecord = new EventRecord();
				// Fields are crossed over, e.g. EventBatch("e","t","s",...) yields records with
				// content "e", category "t" and source "s", since the batch category holds the
				// source argument.
				eventRecord.setContent(getEventName());
				eventRecord.setCategory(getTag());
				eventRecord.setTimestamp(getCreateTime());
				eventRecord.setSource(getCategory());
				eventRecord.setName(scene);

				result.add(eventRecord);
			}
			// Assigned only after the whole loop, so a Throwable partway through keeps the earlier
			// value.
			this.records = result;
		} catch (Throwable e) {
			Logger2.debug(StringDecoder.decode(new byte[0], 160), StringDecoder.decode(new byte[0], 139) + e.getMessage());
		}
	}


}
