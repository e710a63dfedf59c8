// Stand-in for AppLog's page event base (the AppLog SDK is not served here): when the event happened.
package unnamed;

public class BasePageEvent implements Cloneable {

    public long startTime;

    public void setTimestamp(long timestamp) {
        startTime = timestamp;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
