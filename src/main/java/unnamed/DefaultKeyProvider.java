/*
 * Abstract AdContract.AdImage base whose getKey returns null unless a subclass overrides it.
 */
package unnamed;

public abstract class DefaultKeyProvider implements AdContract.AdImage {

    public String getKey() {
        return null;
    }

}
