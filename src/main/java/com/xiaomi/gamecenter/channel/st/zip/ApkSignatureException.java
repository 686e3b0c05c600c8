package com.xiaomi.gamecenter.channel.st.zip;

/** The APK's signing block or ZIP sections are missing or malformed. */
public class ApkSignatureException extends Exception {
    public ApkSignatureException(String message) {
        super(message);
    }
}
