package com.xiaomi.gamecenter.sdk.log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Encodes a value for a request parameter (UTF-8 URL encoding). */
public class SocketTouch {
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
