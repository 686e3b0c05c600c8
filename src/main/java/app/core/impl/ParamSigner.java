package app.core.impl;

import com.xiaomi.gamecenter.sdk.utils.MD5;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/** A request's parameters as a query and their signature with a key. */
public class ParamSigner {
    public static String toQueryString(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                query.append(query.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    /** The MD5 of the sorted query followed by the key. */
    public static String sign(Map<String, String> params, String key) {
        return MD5.hash(toQueryString(params) + key);
    }
}
