/*
 * Shared byte buffer and used length; each subclass defines what reset clears.
 */
package unnamed;

/**
 * A byte buffer and how many of its bytes are used; reset empties it.
 */
public abstract class ResettableBase {

    protected int size;
    protected byte[] data;

    public abstract void reset();
}
