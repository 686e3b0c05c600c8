/*
 * Sends one blocking request per call and returns its status and UTF-8 body. request writes a body
 * when given, reads the success or error stream by status code through read, and turns any
 * IOException into code -1 with an empty body.
 */
package app.config.support.core.util.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.config.support.core.util.io.asset.Logger2;
import net.http.HttpResponse;

/** Blocking HTTP over HttpURLConnection: call it off the main thread. */
public class HttpClient {
    /**
     * Applied separately to connecting and to each read.
     */
    private static final int TIMEOUT_MS = 10000;

    /** GET when the body is null or empty, else POST of the body; code -1 and an empty body when no answer came. */
    public HttpResponse request(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (body != null && !body.isEmpty()) {
                // Setting doOutput makes HttpURLConnection send a POST instead of a GET.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Codes of 400 and up carry their body on the error stream; reading getInputStream
            // there would throw instead.
            return new HttpResponse(code, read(code < 400 ? connection.getInputStream() : connection.getErrorStream()));
        } catch (IOException e) {
            Logger2.log("HttpClient", url + ": " + e);
            return new HttpResponse(-1, "");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        // getErrorStream can return null when the server sent no body; that yields "".
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
