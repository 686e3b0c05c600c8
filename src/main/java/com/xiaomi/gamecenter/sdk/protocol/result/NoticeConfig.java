/*
 * Reads one notice's fields from the server's JSON once, at construction, and keeps them
 * unchanged.
 */
package com.xiaomi.gamecenter.sdk.protocol.result;

import org.json.JSONObject;

/** One notice of the server: its id, type (0, 1, 2; -1 none), title, text and the page its button opens. */
public class NoticeConfig {
    private final String noticeId;
    private final int type;
    private final String title;
    private final String content;
    private final String url;

    public NoticeConfig(JSONObject json) {
        noticeId = json.optString("noticeId");
        // A missing or non-numeric type becomes -1, the "none" case. Missing strings come back
        // from optString as "", not null.
        type = json.optInt("type", -1);
        title = json.optString("title");
        content = json.optString("content");
        url = json.optString("url");
    }

    public String getNoticeId() {
        return noticeId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Shows only the id and type, keeping the title, text and url out of logs.
        return "NoticeConfig{" + noticeId + ", type " + type + "}";
    }
}
