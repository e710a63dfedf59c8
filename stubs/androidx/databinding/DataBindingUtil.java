// Stand-in for the AndroidX data binding runtime (not served here): only the members this app calls.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Entry points that inflate or bind a layout and find its generated binding. The binding class is
 * looked up through the app's mapper, androidx.databinding.DataBinderMapperImpl, and the mappers it
 * depends on.
 */
public class DataBindingUtil {

    private static final String APP_MAPPER = "androidx.databinding.DataBinderMapperImpl";

    private static final Object sLock = new Object();

    private static List<DataBinderMapper> sMappers;

    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    /**
     * Always null, because this stub has no setDefaultComponent, through which the library lets
     * the app set it.
     */
    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        final boolean useChildren = parent != null && attachToParent;
        final int startChildren = useChildren ? parent.getChildCount() : 0;
        final View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(bindingComponent, parent, startChildren, layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View decorView = activity.getWindow().getDecorView();
        ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
        return bindToAddedViews(sDefaultComponent, contentView, 0, layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tagObj = root.getTag();
        if (!(tagObj instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        String tag = (String) tagObj;
        int layoutId = getLayoutId(tag);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return bind(sDefaultComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag instanceof ViewDataBinding) {
            return (T) tag;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, roots, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    private static int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component,
            ViewGroup parent, int startChildren, int layoutId) {
        final int endChildren = parent.getChildCount();
        final int childrenAdded = endChildren - startChildren;
        if (childrenAdded == 1) {
            final View childView = parent.getChildAt(endChildren - 1);
            return bind(component, childView, layoutId);
        }
        final View[] children = new View[childrenAdded];
        for (int i = 0; i < childrenAdded; i++) {
            children[i] = parent.getChildAt(i + startChildren);
        }
        return bind(component, children, layoutId);
    }

    /**
     * The app's mapper first, then every mapper reachable through collectDependencies, each class
     * once.
     */
    private static List<DataBinderMapper> mappers() {
        synchronized (sLock) {
            if (sMappers != null) {
                return sMappers;
            }
            DataBinderMapper root;
            try {
                // Loads the app's mapper by reflection on the first lookup and throws
                // IllegalStateException when it is absent; the library builds DataBinderMapperImpl
                // once in a static field.
                Class<?> mapperClass = Class.forName(APP_MAPPER);
                root = (DataBinderMapper) mapperClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot load the data binding mapper " + APP_MAPPER, e);
            }
            List<DataBinderMapper> result = new ArrayList<>();
            Set<Class<?>> seen = new HashSet<>();
            List<DataBinderMapper> pending = new ArrayList<>();
            pending.add(root);
            // Breadth-first, so dependencies come after all mappers queued before them; the
            // library's merged mapper adds each mapper's dependencies right after it, depth-first.
            while (!pending.isEmpty()) {
                DataBinderMapper mapper = pending.remove(0);
                if (mapper == null || !seen.add(mapper.getClass())) {
                    continue;
                }
                result.add(mapper);
                List<DataBinderMapper> dependencies = mapper.collectDependencies();
                if (dependencies != null) {
                    pending.addAll(dependencies);
                }
            }
            sMappers = result;
            return sMappers;
        }
    }
}
