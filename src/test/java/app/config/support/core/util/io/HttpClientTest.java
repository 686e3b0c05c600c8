/*
 * Starts a JDK HttpServer on loopback, sends one GET and one POST through the shared client, and
 * checks the status codes and echoed bodies it returns.
 */
package app.config.support.core.util.io;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import net.http.HttpResponse;

import org.junit.Test;

/** The shared HTTP client: an empty body makes a GET, a body a POST, and an error answer keeps its code and text. */
public class HttpClientTest {
    @Test
    public void sendsTheBodyAndReadsErrorAnswers() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The handler echoes the method and the received body, so "GET " with nothing after it
            // shows that no body was sent.
            byte[] answer = (exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            // Only the /gone path answers 404, so the POST shows that an error status still comes
            // back with its body.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/gone") ? 404 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        String base = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
        try {
            HttpResponse get = new HttpClient().request(base + "/q?a=1", "");
            assertEquals(200, get.getCode());
            assertEquals("GET ", get.getBody());
            HttpResponse post = new HttpClient().request(base + "/gone", "a=1");
            assertEquals(404, post.getStatusCode());
            assertEquals("POST a=1", post.getBody());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
