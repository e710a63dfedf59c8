/*
 * Lets the data binding library turn a layout id and its inflated root view into the binding class
 * for this module's four layouts, and turn a root's tag string back into a layout id.
 * getDataBinder first maps the layout id to a small local number. It then checks the view's plain
 * tag against the one tag that layout must carry before it builds the Impl binding. The two lookup
 * tables are kept in step: each layout appears once in each, with the same tag string.
 */
package com.example.library_mvvm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.ActivityReplaceFragmentBindingImpl;
import com.example.library_mvvm.databinding.TitleBarBindingImpl;
import com.example.library_mvvm.databinding.TitleBarWhiteBindingImpl;
import com.example.library_mvvm.databinding.TitleBarTransparentBlackBindingImpl;

import java.util.HashMap;

/**
 * Maps the MVVM library module's layouts to their binding classes; layouts of other modules give null here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers start at 1 because INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for an unknown key,
     * so 0 has to mean "not one of ours".
     */
    private static final int LAYOUT_ACTIVITYREPLACEFRAGMENT = 1;

    private static final int LAYOUT_TITLEBAR = 2;

    private static final int LAYOUT_TITLEBARWHITE = 3;

    private static final int LAYOUT_TITLEBARTRANSPARENTBLACK = 4;

    /**
     * Maps each layout id to its local number; the static block below puts the four entries once,
     * and nothing changes them afterwards.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_replace_fragment, LAYOUT_ACTIVITYREPLACEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar, LAYOUT_TITLEBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar_white, LAYOUT_TITLEBARWHITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar_transparent_black, LAYOUT_TITLEBARTRANSPARENTBLACK);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A layout id from another module gets 0 here and falls through to return null, which
        // leaves that layout for another mapper to answer.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The root's plain tag is the only link between the view and a layout variant, so
            // without it the checks below cannot run.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYREPLACEFRAGMENT: {
                    // Only the tag ending in _0 is accepted. For example, a root tagged
                    // layout/title_bar_0 passed in with the activity_replace_fragment id fails
                    // here with IllegalArgumentException instead of building the wrong binding.
                    if ("layout/activity_replace_fragment_0".equals(tag)) {
                        return new ActivityReplaceFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_replace_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_TITLEBAR: {
                    if ("layout/title_bar_0".equals(tag)) {
                        return new TitleBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for title_bar is invalid. Received: " + tag);
                }
                case LAYOUT_TITLEBARWHITE: {
                    if ("layout/title_bar_white_0".equals(tag)) {
                        return new TitleBarWhiteBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for title_bar_white is invalid. Received: " + tag);
                }
                case LAYOUT_TITLEBARTRANSPARENTBLACK: {
                    if ("layout/title_bar_transparent_black_0".equals(tag)) {
                        return new TitleBarTransparentBlackBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for title_bar_transparent_black is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Every layout id gets null from the multi-root overload, so none of these layouts is
        // bound from an array of root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0, the same "not found" value the sparse lookup uses.
        if (tag == null) {
            return 0;
        }
        Integer id = InnerLayoutIdLookup.sKeys.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has a name here, "_all"; every other id maps to null.
        return localId == 0 ? "_all" : null;
    }

    /**
     * Kept in a nested class so the tag map is built the first time getLayoutId reads sKeys with a
     * non-null tag, not when the mapper class loads. Java initialises a nested class only on its
     * first use.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(1);

        static {
            sKeys.put("layout/activity_replace_fragment_0", R.layout.activity_replace_fragment);
            sKeys.put("layout/title_bar_0", R.layout.title_bar);
            sKeys.put("layout/title_bar_white_0", R.layout.title_bar_white);
            sKeys.put("layout/title_bar_transparent_black_0", R.layout.title_bar_transparent_black);
        }
    }
}
