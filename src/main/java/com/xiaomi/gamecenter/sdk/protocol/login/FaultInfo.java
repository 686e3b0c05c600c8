package com.xiaomi.gamecenter.sdk.protocol.login;

import java.io.Serializable;

/** The server's fault notice: 0 when there is a fault to show, with its text. */
public class FaultInfo implements Serializable {
    private final int resultCode;
    private final String message;

    public FaultInfo(int resultCode, String message) {
        this.resultCode = resultCode;
        this.message = message;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "FaultInfo{" + resultCode + ", " + message + "}";
    }
}
