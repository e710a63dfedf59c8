// Stand-in for the contrarywind WheelView library (not served here): only the members this app calls.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
