package com.xiaomi.ad.common.util;

/** Hidden-string decoder: hands the given text back. */
public class StringDecoder {
    public static String get(String value) {
        return value;
    }
}
