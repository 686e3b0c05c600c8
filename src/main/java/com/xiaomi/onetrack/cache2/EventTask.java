/*
 * Runnable that stores one TrackEvent and then notifies the uploader. It inserts the event through
 * the owning EventCache, enqueues it in EventDatabase, logs its tag and extras, and posts a
 * message keyed by the event's status.
 */
package com.xiaomi.onetrack.cache2;

import com.xiaomi.onetrack.core.TrackEvent;
import com.xiaomi.onetrack.storage.EventDatabase;
import com.xiaomi.onetrack.util.Logger2;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

/**
 * 事件处理Task
 */
public class EventTask implements Runnable {
    public final TrackEvent event;
    public final EventCache owner;

    public EventTask(EventCache owner, TrackEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            EventCache.insertEvent(this.owner, this.event);
            EventDatabase.getInstance().enqueue(this.event);
            Logger2.log(StringDecoder.decode(new byte[]{}, 9), AnalyticsBase.decode(new byte[]{}, 251) + this.event.getTag()
                    + StringDecoder.decode(new byte[]{}, 47) + this.event.getExtras().toString());

            // Reached only when the insert and the enqueue succeed; if either throws, the catch
            // logs a warning and no message is posted.
            EventUploader.getInstance().postMessage(this.event.getStatus(), false);
        } catch (Exception e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, 126), AnalyticsBase.decode(new byte[]{}, 63), e);
        }

    }
}
