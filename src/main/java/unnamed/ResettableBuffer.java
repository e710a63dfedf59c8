/*
 * Resets the inherited buffer by setting size to zero and swapping data for a new empty array.
 */
package unnamed;

/**
 * 可重置的缓冲区
 */
public final class ResettableBuffer extends ResettableBase {
    
    @Override
    public void reset() {
        size = 0;
        data = new byte[0];
    }
    
}
