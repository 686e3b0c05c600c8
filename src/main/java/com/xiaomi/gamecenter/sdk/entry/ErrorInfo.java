/*
 * Carries the refusal's code and message; only toString reads them, which is how
 * SDKConnection.onConnectError logs the pair.
 */
package com.xiaomi.gamecenter.sdk.entry;

/** Why the service refused the game's connection. */
public class ErrorInfo {
    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ErrorInfo{code=" + code + ", message=" + message + "}";
    }
}
