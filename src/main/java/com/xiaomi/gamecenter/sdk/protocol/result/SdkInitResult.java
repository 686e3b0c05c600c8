package com.xiaomi.gamecenter.sdk.protocol.result;

import org.json.JSONObject;

import java.io.Serializable;

/** The init answer: its code and, when the server has one, the crash notice to put before the game. */
public class SdkInitResult {
    private final int code;
    private final CrashNotice crashNotice;

    public SdkInitResult(JSONObject json) {
        code = json.optInt("code");
        JSONObject notice = json.optJSONObject("crashNotice");
        crashNotice = notice == null ? null : new CrashNotice(notice.optInt("state"), notice.optString("message"));
    }

    public int getCode() {
        return code;
    }

    public CrashNotice getCrashNotice() {
        return crashNotice;
    }

    /** A notice that stops the game (state 1) with its text. */
    public static class CrashNotice implements Serializable {
        private final int state;
        private final String message;

        public CrashNotice(int state, String message) {
            this.state = state;
            this.message = message;
        }

        public int getState() {
            return state;
        }

        public String getMessage() {
            return message;
        }
    }
}
