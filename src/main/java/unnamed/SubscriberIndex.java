/*
 * Exposes a subscriber class, its EventBus subscriber methods and another index.
 */
package unnamed;

public interface SubscriberIndex {
    Class<?> getSubscriberClass();
    org.greenrobot.eventbus.SubscriberMethod[] getMethodInfos();
    SubscriberIndex getSuperIndex();
}
