/*
 * Mutable value object with one setter per field; statusCode reads 0 and message and body null
 * until set. The body is held as one string, so it can be read more than once.
 */
package unnamed;

/**
 * Result of one HTTP call made by UrlConnectionCall: status code, status message and the body
 * text.
 */
public class HttpResponse {

    private int statusCode;
    private String message;
    private String body;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
