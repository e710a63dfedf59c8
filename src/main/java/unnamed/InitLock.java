/*
 * Final with a private constructor, so other classes can neither subclass nor instantiate it.
 */
package unnamed;

/**
 * The one lock the content SDK's initializers take while they create their instances, so two
 * SDKs never initialise at the same time.
 */
final class InitLock {
    private InitLock() {
    }
}
