// Stand-in for the AndroidX data binding runtime (not served here): only the members this app calls.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;

/**
 * Base of the generated binding classes. It keeps the root view, finds the layout's views by tag
 * and id, watches LiveData fields and runs executeBindings when something changed.
 */
public abstract class ViewDataBinding extends BaseObservable {

    private static final String BINDING_TAG_PREFIX = "binding_";

    private static final String LAYOUT_TAG_PREFIX = "layout";

    private final View mRoot;

    private final DataBindingComponent mBindingComponent;

    /**
     * Slots hold LiveData listeners only; the library's slots can also watch Observable objects,
     * lists and maps.
     */
    private final LiveDataListener[] mLocalFieldObservers;

    private ViewDataBinding mContainingBinding;

    private LifecycleOwner mLifecycleOwner;

    private boolean mIsExecutingPendingBindings;

    private boolean mRebindRequested;

    private boolean mRebindPosted;

    private boolean mInLiveDataRegisterObserver;

    private Handler mUiThreadHandler;

    /**
     * Runs even while the root is detached; the library's runnable defers the rebind until the
     * root is attached to a window.
     */
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mRebindPosted = false;
            }
            executePendingBindings();
        }
    };

    /**
     * There is no thread check here; the library throws IllegalStateException when a binding is
     * built on a thread without a Looper.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = checkAndCastToBindingComponent(bindingComponent);
        mLocalFieldObservers = new LiveDataListener[localFieldCount];
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * LiveData fields are observed with this owner. Fields registered before the owner was set are
     * observed from now on.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        mLifecycleOwner = lifecycleOwner;
        for (LiveDataListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    public void executePendingBindings() {
        if (mContainingBinding == null) {
            executeBindingsInternal();
        } else {
            mContainingBinding.executePendingBindings();
        }
    }

    private void executeBindingsInternal() {
        // A nested call only raises mRebindRequested, and the loop below then finishes the work
        // synchronously; in the library a nested call goes through requestRebind, which defers the
        // rebind to a later frame.
        if (mIsExecutingPendingBindings) {
            mRebindRequested = true;
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        // A rebind asked for while executeBindings runs is done right after it, at most a few times
        // so that a binding that keeps dirtying itself cannot loop forever.
        int passes = 0;
        do {
            mRebindRequested = false;
            mIsExecutingPendingBindings = true;
            try {
                executeBindings();
            } finally {
                mIsExecutingPendingBindings = false;
            }
            passes++;
        } while (mRebindRequested && passes < 8 && hasPendingBindings());
        mRebindRequested = false;
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /**
     * Runs the pending bindings right away on the main thread. From another thread they are posted
     * to the main thread. An included binding asks the binding that contains it.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        // Binds at once on the main thread and ignores lifecycle state; the library posts the
        // rebind to the next frame through Choreographer, skips it while the lifecycle owner is
        // below STARTED and rebinds when the owner starts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mIsExecutingPendingBindings) {
                mRebindRequested = true;
            } else {
                executePendingBindings();
            }
            return;
        }
        synchronized (this) {
            if (mRebindPosted) {
                return;
            }
            mRebindPosted = true;
            if (mUiThreadHandler == null) {
                mUiThreadHandler = new Handler(Looper.getMainLooper());
            }
        }
        mUiThreadHandler.post(mRebindRunnable);
    }

    protected void setRootTag(View view) {
        // Stores the binding as the view's plain tag, replacing the layout tag string; the library
        // uses the keyed tag R.id.dataBinding.
        view.setTag(this);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /**
     * Watches liveData as local field localFieldId. A change calls onFieldChange and rebinds when it
     * answers true. Returns true when the field now watches a different LiveData than before.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        mInLiveDataRegisterObserver = true;
        try {
            LiveDataListener listener = mLocalFieldObservers[localFieldId];
            if (observable == null) {
                if (listener != null) {
                    listener.setTarget(null);
                    mLocalFieldObservers[localFieldId] = null;
                    return true;
                }
                return false;
            }
            if (listener != null) {
                if (listener.getTarget() == observable) {
                    return false;
                }
                listener.setTarget(null);
            }
            listener = new LiveDataListener(this, localFieldId);
            mLocalFieldObservers[localFieldId] = listener;
            listener.setLifecycleOwner(mLifecycleOwner);
            listener.setTarget(observable);
            return true;
        } finally {
            mInLiveDataRegisterObserver = false;
        }
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mInLiveDataRegisterObserver) {
            // observe() reports the current value at once; executeBindings has just read it.
            return;
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(checkAndCastToBindingComponent(bindingComponent), view, layoutId);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                checkAndCastToBindingComponent(bindingComponent));
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return ContextCompat.getColor(view.getContext(), resourceId);
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    private static DataBindingComponent checkAndCastToBindingComponent(Object bindingComponent) {
        if (bindingComponent == null) {
            return null;
        }
        if (!(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("The provided bindingComponent parameter must be an instance of DataBindingComponent.");
        }
        return (DataBindingComponent) bindingComponent;
    }

    /**
     * Walks the layout from root and returns its views by slot: a view tagged "layout/name_N" or
     * "binding_N" goes to slot N, an untagged view with an id in viewsWithIds to that id's slot,
     * and an included layout's root to its binding, built through the mapper.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            // Already bound by another binding, e.g. an included layout.
            return;
        }
        Object objTag = view.getTag();
        final String tag = (objTag instanceof String) ? (String) objTag : null;
        boolean isBound = false;
        int indexInIncludes = -1;
        if (isRoot && tag != null && tag.startsWith(LAYOUT_TAG_PREFIX)) {
            final int underscoreIndex = tag.lastIndexOf('_');
            final int index = underscoreIndex > 0 ? parseTagInt(tag, underscoreIndex + 1) : -1;
            // Out-of-range numbers are skipped here; the library indexes the array unchecked and
            // would throw ArrayIndexOutOfBoundsException.
            if (index >= 0 && index < bindings.length) {
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            final int index = parseTagInt(tag, BINDING_TAG_PREFIX.length());
            if (index >= 0 && index < bindings.length) {
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        }
        if (!isBound) {
            final int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                final int index = viewsWithIds.get(id, -1);
                if (index >= 0 && index < bindings.length && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        final ViewGroup viewGroup = (ViewGroup) view;
        final int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = viewGroup.getChildAt(i);
            boolean isInclude = false;
            if (indexInIncludes >= 0 && child.getTag() instanceof String) {
                final String includeName = includedLayoutName((String) child.getTag());
                final int includeIndex = includeName == null ? -1
                        : includes.find(indexInIncludes, includeName);
                if (includeIndex >= 0) {
                    isInclude = true;
                    final int index = includes.indexes[indexInIncludes][includeIndex];
                    final int layoutId = includes.layoutIds[indexInIncludes][includeIndex];
                    final int lastMatchingIndex = findLastMatching(viewGroup, i);
                    if (index >= 0 && index < bindings.length && bindings[index] == null) {
                        if (lastMatchingIndex == i) {
                            bindings[index] = DataBindingUtil.bind(bindingComponent, child, layoutId);
                        } else {
                            final View[] included = new View[lastMatchingIndex - i + 1];
                            for (int j = 0; j < included.length; j++) {
                                included[j] = viewGroup.getChildAt(i + j);
                            }
                            bindings[index] = DataBindingUtil.bind(bindingComponent, included, layoutId);
                        }
                    }
                    i = lastMatchingIndex;
                }
            }
            if (!isInclude) {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** "layout/layout_default_page_0" gives "layout_default_page"; other tags give null. */
    private static String includedLayoutName(String tag) {
        if (!tag.startsWith(LAYOUT_TAG_PREFIX)) {
            return null;
        }
        final int slash = tag.indexOf('/');
        final int underscore = tag.lastIndexOf('_');
        if (slash < 0 || underscore <= slash + 1 || parseTagInt(tag, underscore + 1) < 0) {
            return null;
        }
        return tag.substring(slash + 1, underscore);
    }

    /**
     * A merge layout included once leaves several sibling roots tagged with the same layout name;
     * returns the index of the last of them.
     */
    private static int findLastMatching(ViewGroup viewGroup, int firstIncludedIndex) {
        final String firstTag = (String) viewGroup.getChildAt(firstIncludedIndex).getTag();
        final String name = includedLayoutName(firstTag);
        if (!firstTag.endsWith("_0")) {
            return firstIncludedIndex;
        }
        int last = firstIncludedIndex;
        final int count = viewGroup.getChildCount();
        // Stops at the first child that does not continue the sequence; the library skips children
        // without the shared prefix and stops only at the next _0 instance or the end.
        for (int i = firstIncludedIndex + 1; i < count; i++) {
            final Object tag = viewGroup.getChildAt(i).getTag();
            if (!(tag instanceof String) || ((String) tag).endsWith("_0")
                    || !name.equals(includedLayoutName((String) tag))) {
                break;
            }
            last = i;
        }
        return last;
    }

    private static ViewDataBinding getBinding(View view) {
        Object tag = view.getTag();
        return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
    }

    private static int parseTagInt(String str, int startIndex) {
        final int end = str.length();
        if (startIndex >= end) {
            return -1;
        }
        int val = 0;
        for (int i = startIndex; i < end; i++) {
            final char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            val = val * 10 + (c - '0');
        }
        return val;
    }

    /**
     * For each bound view slot that holds include tags: the included layout names, the binding
     * slots their bindings go to and their layout ids.
     */
    protected static class IncludedLayouts {
        private final String[][] layouts;
        private final int[][] indexes;
        private final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        private int find(int index, String layoutName) {
            final String[] names = layouts[index];
            if (names == null) {
                return -1;
            }
            for (int i = 0; i < names.length; i++) {
                if (layoutName.equals(names[i])) {
                    return i;
                }
            }
            return -1;
        }
    }

    /** Observes one LiveData field for the binding, holding the binding weakly. */
    private static class LiveDataListener implements Observer<Object> {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;
        private LiveData<?> mTarget;
        private WeakReference<LifecycleOwner> mOwner;

        LiveDataListener(ViewDataBinding binding, int localFieldId) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
        }

        LiveData<?> getTarget() {
            return mTarget;
        }

        void setTarget(LiveData<?> target) {
            if (mTarget != null) {
                mTarget.removeObserver(this);
            }
            mTarget = target;
            LifecycleOwner owner = owner();
            if (mTarget != null && owner != null) {
                mTarget.observe(owner, this);
            }
        }

        void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            LifecycleOwner current = owner();
            if (current == lifecycleOwner) {
                return;
            }
            if (mTarget != null) {
                mTarget.removeObserver(this);
            }
            mOwner = lifecycleOwner == null ? null : new WeakReference<>(lifecycleOwner);
            if (mTarget != null && lifecycleOwner != null) {
                mTarget.observe(lifecycleOwner, this);
            }
        }

        private LifecycleOwner owner() {
            return mOwner == null ? null : mOwner.get();
        }

        @Override
        public void onChanged(Object value) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                if (mTarget != null) {
                    mTarget.removeObserver(this);
                }
                return;
            }
            binding.handleFieldChange(mLocalFieldId, mTarget, 0);
        }
    }
}
