// Stand-in for the app's server (can't be had here): a small HTTP server on 127.0.0.1 that keeps the user's state.
package backend;

/** A refused request: its envelope carries {@link #code()} and the message, and no data. */
public class ApiException extends Exception {

    public static final int BAD_REQUEST = 400;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int CONFLICT = 409;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int code() {
        return code;
    }

    static ApiException bad(String message) {
        return new ApiException(BAD_REQUEST, message);
    }

    static void check(boolean ok, int code, String message) throws ApiException {
        if (!ok) {
            throw new ApiException(code, message);
        }
    }
}
