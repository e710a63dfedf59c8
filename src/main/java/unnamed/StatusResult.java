/*
 * Holds an int code and a message, both set once in the constructor.
 */
package unnamed;

public class StatusResult {
    private int code;
    private String message;

    public StatusResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
