/*
 * Turns a layout id and an inflated view into the matching binding object for three layouts of
 * this module, and maps between tag strings, layout ids and binding variable names. getDataBinder
 * first translates the resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then checks the root view's tag against the expected name before it constructs the binding.
 * getLayoutId goes the other way, from a tag to a layout, and convertBrIdToString names a BR id.
 * Layouts with several root views are not supported: that overload always yields null.
 */
package com.garrilix.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.databinding.LayoutBaseTitlebarBindingImpl;
import com.garrilix.common.databinding.LayoutDefaultPageBindingImpl;
import com.garrilix.common.databinding.DialogFinishTaskBindingImpl;

import java.util.HashMap;

/**
 * Maps the common module's layouts to their binding classes; layouts of other modules give null here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_LAYOUTBASETITLEBAR = 1;
    private static final int LAYOUT_LAYOUTDEFAULTPAGE = 2;

    /**
     * The local constants only need to be distinct and positive, because the lookup treats 0 as
     * unknown.
     */
    private static final int LAYOUT_DIALOGFINISHTASK = 401;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_titlebar, LAYOUT_LAYOUTBASETITLEBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_default_page, LAYOUT_LAYOUTDEFAULTPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_finish_task, LAYOUT_DIALOGFINISHTASK);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout gives 0 from SparseIntArray.get, which skips the switch and reaches
        // the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout without a tag throws instead of returning null, so a view inflated
            // without binding is reported at once.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_LAYOUTBASETITLEBAR: {
                    // The tag must name this layout's first variant. Any other tag is rejected,
                    // and the tag it got is shown in the message.
                    if ("layout/layout_base_titlebar_0".equals(tag)) {
                        return new LayoutBaseTitlebarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_base_titlebar is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTDEFAULTPAGE: {
                    if ("layout/layout_default_page_0".equals(tag)) {
                        return new LayoutDefaultPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_default_page is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGFINISHTASK: {
                    if ("layout/dialog_finish_task_0".equals(tag)) {
                        return new DialogFinishTaskBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_finish_task is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are never bound here; the caller always gets null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer id = InnerLayoutIdLookup.sKeys.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An id that was never put into InnerBrLookup gives null.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(3);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.errorMessage, "errorMessage");
            sKeys.put(BR.user, "user");
            sKeys.put(BR.click, "click");
            sKeys.put(BR.taskIndex, "taskIndex");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(2);

        static {
            // The keys are the same tag strings that getDataBinder checks, so getLayoutId and
            // getDataBinder agree on each layout.
            sKeys.put("layout/layout_base_titlebar_0", R.layout.layout_base_titlebar);
            sKeys.put("layout/layout_default_page_0", R.layout.layout_default_page);
            sKeys.put("layout/dialog_finish_task_0", R.layout.dialog_finish_task);
        }
    }
}
