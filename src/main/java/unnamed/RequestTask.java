/*
 * Declares request(url, body, callback) and execute for subclasses to implement.
 */
package unnamed;

public abstract class RequestTask {
    public abstract void request(String url, String body, RequestCallback callback);

    public abstract void execute();
}
