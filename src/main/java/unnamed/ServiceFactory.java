/*
 * Contract for looking up a SubscriberIndex by requested class.
 */
package unnamed;

public interface ServiceFactory {

    SubscriberIndex getService(Class<?> serviceClass);
}
