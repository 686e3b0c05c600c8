package com.xiaomi.gamecenter.channel.stat.zip;

/** The file is not a ZIP this toolkit can handle. */
public class ZipFormatException extends Exception {
    public ZipFormatException(String message) {
        super(message);
    }
}
