package com.xiaomi.onetrack.util;

public class StringUtil {
    /** The text, "" for none. */
    public static String convert(String text) {
        return text == null ? "" : text;
    }
}
