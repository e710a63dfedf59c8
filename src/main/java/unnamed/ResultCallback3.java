package unnamed;

/**
 * Reports a change at a list position, either by name or by item.
 */
public interface ResultCallback3<T> {

    void onNamedItemChanged(String name, int position);

    void onItemChanged(T item,int position);
}
