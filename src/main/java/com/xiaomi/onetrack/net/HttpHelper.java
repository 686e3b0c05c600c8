/*
 * Static HTTP helpers built on HttpURLConnection. postBytes sends a raw byte body with device and
 * client headers. The post and get overloads all funnel into request, which uses buildQuery to
 * turn a parameter map into a URL-encoded string, optionally with an MD5 signature from
 * signParams. isUrlReachable probes a URL and follows redirects by hand. Every path uses the same
 * timeouts and releases its streams and connection in finally, and failures come back as a null or
 * false return.
 */
package com.xiaomi.onetrack.net;

import android.text.TextUtils;

import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.crypto.HashUtil;
import com.xiaomi.onetrack.crypto.RemoteConfig;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.StreamUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class HttpHelper {

    private static String LOG_TAG = StringDecoder2.decode(new byte[]{}, 8);
    private static final int MAX_REDIRECTS = 3;

    // 连接超时
    public static final int CONNECT_TIMEOUT = 10000;
    // 读取超时
    public static final int READ_TIMEOUT = 15000;
    private static final String KEY_ONE = StringDecoder.decode(new byte[]{}, 74);
    private static final String KEY_TWO = StringDecoder.decode(new byte[]{}, 250);
    private static final String KEY_THREE = StringDecoder.decode(new byte[]{}, 249);
    private static final String KEY_FOUR = StringDecoder2.decode(new byte[]{}, 240);
    private static final String KEY_FIVE = StringDecoder2.decode(new byte[]{}, 103);
    private static final String KEY_SIX = StringDecoder2.decode(new byte[]{}, 160);

    public static final String SHARED_TEXT_ONE = StringDecoder.decode(new byte[]{}, 12);
    public static final String SHARED_TEXT_TWO = StringDecoder2.decode(new byte[]{}, 180);
    public static final String SHARED_TEXT_THREE = StringDecoder.decode(new byte[]{}, 150);
    public static final String SHARED_TEXT_FOUR = StringDecoder2.decode(new byte[]{}, 122);
    public static final String SHARED_TEXT_FIVE = StringDecoder.decode(new byte[]{}, 108);

    /**
     * Private so the class is used only through its static methods.
     */
    private HttpHelper(){}

    /**
     * Blocks the calling thread until the body is written and the response is fully read, and
     * returns the response decoded to a String, or null after a logged IOException.
     */
    public static String postBytes(String urlString, byte[] requestBody) throws IOException {
        // This log line sits outside the try, so a null requestBody throws NullPointerException to
        // the caller instead of returning null.
        Logger2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, 5) + urlString +
                StringDecoder.decode(new byte[]{}, 183) + requestBody.length);
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestMethod(StringDecoder.decode(new byte[]{}, 124));
            connection.setRequestProperty(StringDecoder2.decode(new byte[]{}, 172), StringDecoder.decode(new byte[]{}, 39));
            // The second element of the remote config id array goes out as a header and is also
            // logged below.
            String deviceId = RemoteConfig.getInstance().getIds()[1];
            connection.setRequestProperty(StringDecoder2.decode(new byte[]{}, 95), deviceId);
            // The timestamp is taken when the headers are built, so it reflects send time, not the
            // time the body was prepared.
            connection.setRequestProperty(StringDecoder2.decode(new byte[]{}, 39), Long.toString(System.currentTimeMillis()));
            connection.setRequestProperty(StringDecoder2.decode(new byte[]{}, 140),
                    DeviceStateChecker.getNetworkState(AppContext.getContext()).toString());
            connection.setRequestProperty(StringDecoder2.decode(new byte[]{}, 11), AppContext.getClientInfo());
            connection.setRequestProperty(StringDecoder.decode(new byte[]{}, 238), StringDecoder.decode(new byte[]{}, 44));
            Logger2.debug(LOG_TAG, StringDecoder2.decode(new byte[]{}, 117) + deviceId);

            outputStream = connection.getOutputStream();
            outputStream.write(requestBody, 0, requestBody.length);
            outputStream.flush();

            // The status is read after the body is flushed, and for status 400 or above
            // getInputStream throws an IOException, so error responses end in the catch and a null
            // return.
            int responseCode = connection.getResponseCode();
            inputStream = connection.getInputStream();
            byte[] responseBody = StreamUtil.readAll(inputStream);
            Logger2.debug(LOG_TAG, String.format(StringDecoder2.decode(new byte[]{}, 185), urlString, responseCode));
            return new String(responseBody, StringDecoder2.decode(new byte[]{}, 74));

        } catch (IOException e) {
            // Only IOException is caught here, so runtime exceptions from the header helpers
            // propagate to the caller.
            Logger2.error(LOG_TAG, String.format(StringDecoder.decode(new byte[]{}, 250), urlString, e.getMessage()));
        } finally {
            // Both streams are closed before disconnecting, and each helper is called even if the
            // earlier ones had nothing to close.
            StreamUtil.closeQuietly(inputStream);
            StreamUtil.closeQuietly(outputStream);
            StreamUtil.disconnectQuietly(connection);
        }

        return null;
    }

    public static String post(String url, Map<String, String> params) throws IOException {
        // Signing is on by default for parameterised requests.
        return post(url, params, true);
    }

    public static String post(String url, Map<String, String> params, boolean sign) throws IOException {
        return request(StringDecoder2.decode(new byte[]{}, 140), url, params, sign);
    }

    /**
     * 最多跟随3次重定向，连接超时10s，读取超时15s
     * @param url
     * @return
     */
    public static boolean isUrlReachable(String url) {
        // An empty or null URL counts as reachable without any network call.
        if (TextUtils.isEmpty(url)) {
            Logger2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, 189));
            return true;
        }
        String currentURL = url;
        HttpURLConnection connection = null;
        int redirectNum = 0;
        int responseCode = 0;
        try {
            // Trace: the first pass requests the original URL (code 0, no redirect step). Each
            // later pass after a 3xx raises redirectNum, so the original plus at most three
            // redirect targets are requested. A fourth 3xx leaves the loop.
            while (redirectNum < MAX_REDIRECTS) {
                // The next target comes from a header of the previous connection. If that header
                // is absent, the null URL fails in new URL and the method returns false.
                if ((responseCode / 100) == 3) {
                    redirectNum++;
                    currentURL = connection.getHeaderField(StringDecoder2.decode(new byte[]{}, 4));
                    Logger2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, 192) + currentURL);
                }
                URL conUrl = new URL(currentURL);
                connection = (HttpURLConnection) conUrl.openConnection();
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod(StringDecoder2.decode(new byte[]{}, 28));
                connection.setConnectTimeout(CONNECT_TIMEOUT);
                connection.setReadTimeout(READ_TIMEOUT);
                responseCode = connection.getResponseCode();
                Logger2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, 210) + currentURL
                        +StringDecoder2.decode(new byte[]{}, 49) + responseCode);
                // 3xx: follow the redirect; 5xx: unreachable; anything else: reachable
                if ((responseCode / 100) == 3) {
                    continue;
                } else if ((responseCode / 100) == 5) {
                    return false;
                } else {
                    return true;
                }
            }
            // Still redirecting after three hops is treated as reachable.
            Logger2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, 236));
            return true;
        } catch (ProtocolException pe) {
            // A ProtocolException whose message contains the decoded marker counts as reachable.
            // Any other ProtocolException falls through to the final false.
            if (!TextUtils.isEmpty(pe.getMessage()) && pe.getMessage()
                    .contains(StringDecoder.decode(new byte[]{}, 61))) {
                Logger2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, 93));
                return true;
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, StringDecoder2.decode(new byte[]{}, 162) + e.getMessage());
        } finally {
            try {
                StreamUtil.disconnectQuietly(connection);
            } catch (Exception e) {
                // failures while closing are ignored
            }
        }
        // Reached after a non-matching ProtocolException or any other exception. Codes are classed
        // by hundreds, so 404 gives true, 503 gives false, and -1 (no valid status) gives 0 and so
        // true.
        return false;
    }

    public static String get(String url) throws IOException {
        // No params means no query and no signature.
        return get(url, null, false);
    }

    public static String get(String url, Map<String, String> params) throws IOException {
        // Unlike get(url), supplying params turns signing on.
        return get(url, params, true);
    }

    public static String get(String url, Map<String, String> params, boolean sign) throws IOException {
        return request(StringDecoder.decode(new byte[]{}, 8), url, params, sign);
    }

    private static String request(String method, String url, Map<String, String> params,
                                  boolean sign) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        HttpURLConnection urlConnection = null;
        // The original URL is kept for the log, so appended query strings are not logged.
        String requestUrl = url;
        try {
            String paramString = null;
            // With null params, no query is built and no body is written, whatever the method.
            if (params != null) {
                paramString = buildQuery(params, sign);
            }
            // For the first decoded method, the query is appended to the URL after a decoded
            // separator.
            if (StringDecoder.decode(new byte[]{}, 133).equals(method) && paramString != null) {
                url += StringDecoder.decode(new byte[]{}, 75) + paramString;
            }
            URL mURL = new URL(url);
            urlConnection = (HttpURLConnection) mURL.openConnection();
            urlConnection.setConnectTimeout(CONNECT_TIMEOUT);
            urlConnection.setReadTimeout(READ_TIMEOUT);
            // If neither branch matches, or the second method has no params, the connection keeps
            // HttpURLConnection's default method and sends no body.
            if (StringDecoder2.decode(new byte[]{}, 17).equals(method)) {
                urlConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, 145));
            } else if (StringDecoder2.decode(new byte[]{}, 20).equals(method) && paramString != null) {
                urlConnection.setRequestMethod(StringDecoder2.decode(new byte[]{}, 32));
                // For the second decoded method, the query is sent as the request body, encoded
                // with a decoded charset, under a decoded content header.
                urlConnection.setRequestProperty(StringDecoder2.decode(new byte[]{}, 14), StringDecoder2.decode(new byte[]{}, 98));
                urlConnection.setDoOutput(true);
                byte[] bytes = paramString.getBytes(StringDecoder.decode(new byte[]{}, 198));
                outputStream = urlConnection.getOutputStream();
                outputStream.write(bytes, 0, bytes.length);
                outputStream.flush();
            }
            // As in postBytes, an error status makes getInputStream throw, and that exception is
            // logged and turned into null.
            int responseCode = urlConnection.getResponseCode();
            inputStream = urlConnection.getInputStream();
            byte[] returnBytes = StreamUtil.readAll(inputStream);
            Logger2.debug(LOG_TAG, String.format(StringDecoder2.decode(new byte[]{}, 193), requestUrl, responseCode));
            return new String(returnBytes, StringDecoder.decode(new byte[]{}, 186));
        } catch (Exception e) {
            Logger2.error(LOG_TAG, StringDecoder.decode(new byte[]{}, 54), e);
        } finally {
            StreamUtil.closeQuietly(inputStream);
            StreamUtil.closeQuietly(outputStream);
            StreamUtil.disconnectQuietly(urlConnection);
        }
        return null;
    }

    /**
     * Builds key=value pairs in the map's iteration order, so the pair order follows the map
     * implementation. The signature, by contrast, uses sorted keys.
     */
    private static String buildQuery(Map<String, String> params, boolean sign) {
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        try {
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // Empty or null keys are dropped from both the query and the signature.
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                // The separator goes before every pair except the first, so there is no leading or
                // trailing separator.
                if (sb.length() > 0) {
                    sb.append(StringDecoder2.decode(new byte[]{}, 211));
                }
                sb.append(URLEncoder.encode(entry.getKey(), StringDecoder2.decode(new byte[]{}, 97)));
                sb.append(StringDecoder.decode(new byte[]{}, 153));
                // A null value is replaced by a decoded default before encoding, but signParams
                // appends it as the text "null", so the two can differ.
                sb.append(URLEncoder.encode(entry.getValue() == null ? StringDecoder.decode(new byte[]{}, 0) : entry.getValue(),
                        StringDecoder2.decode(new byte[]{}, 137)));
            }
            if (sign) {
                // The signature is computed over the raw, unencoded map, not over the encoded
                // string built above.
                String signature = signParams(params);
                if (sb.length() > 0) {
                    sb.append(StringDecoder.decode(new byte[]{}, 149));
                }
                sb.append(URLEncoder.encode(StringDecoder2.decode(new byte[]{}, 183), StringDecoder.decode(new byte[]{}, 238)));
                sb.append(StringDecoder.decode(new byte[]{}, 185));
                sb.append(URLEncoder.encode(signature, StringDecoder2.decode(new byte[]{}, 95)));
            }
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure, the partially built string is returned, not an empty one.
            Logger2.error(LOG_TAG, StringDecoder.decode(new byte[]{}, 184));
        }
        return sb.toString();
    }

    /**
     * Public so callers can reproduce the same signature. A null map hashes only the decoded
     * suffix.
     */
    public static String signParams(Map<String, String> parameterMap) {
        StringBuilder sb = new StringBuilder();
        if (parameterMap != null) {
            List<String> keys = new ArrayList<>(parameterMap.keySet());
            // String natural order is case-sensitive, so uppercase keys sort before lowercase
            // ones.
            Collections.sort(keys);
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                // Pairs are joined with no separators. For {b=2, a=1} the hashed text is "a1b2"
                // followed by the suffix.
                sb.append(key).append(parameterMap.get(key));
            }
        }
        // Returns the MD5 of the concatenation as a hex string from HashUtil.
        return HashUtil.md5Hex(sb.append(StringDecoder.decode(new byte[]{}, 125)).toString());
    }
}
