/*
 * Mutable holder for one event record. The flag carries a status from the three constants and
 * defaults to STATUS_NONE. Content, source and category start empty while name starts null, and
 * isValid requires name, content and source to be non-empty.
 */
package com.xiaomi.onetrack.storage.event;

import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class EventRecord {

    private static final String TAG = null;

    /**
     * Status values for flag; STATUS_NONE is also the default EventBatch uses for its
     * config-derived status.
     */
    public final static int STATUS_NONE = 0;
    public final static int STATUS_PENDING = 1;
    public final static int STATUS_SENT = 2;


    private String content = "";
    private String source = "";
    private String category = "";
    /**
     * Has no default, so a record never given a name fails isValid.
     */
    private String name;
    private int type;
    private long timestamp;
    private int flag = STATUS_NONE;
    private int id;

    public String getCategory() {
        return category;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getContent() {
        return content;
    }

    public String getSource() {
        return source;
    }

    public int getFlag() {
        return flag;
    }

    public int getId() {
        return id;
    }

    public boolean isValid() {
        try {
            // Category is not checked; a null or empty name, content or source makes the record
            // invalid.
            return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(source);
        } catch (Exception e) {
            Logger2.debug(StringDecoder2.decode(new byte[0], 195), StringDecoder.decode(new byte[0], 255) + e.getMessage());
        }
        return false;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
