/*
 * Gives read-only indexed access to a sequence of T items, by position and by count.
 */
package unnamed;

public interface ItemSource<T> {
    T getItem(int position);

    int getCount();
}
