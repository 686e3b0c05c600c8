package net.http;

/** An HTTP answer: its status code (-1 when no answer came) and its body text. */
public class HttpResponse {
    private final int code;
    private final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public int getStatusCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
