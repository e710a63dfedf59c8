/*
 * Sets up pages shown as fragments: onAttach keeps the host, onCreateView builds the binding
 * through the overridable inflateBinding, and onViewCreated obtains the view model and runs the
 * subclass hooks. The lifecycle checks and the popup builder serve callbacks and dialogs that can
 * outlive the page's view.
 */
package com.garrilix.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz

/**
 * Fragment whose view is a data binding and whose view model is created from the VM type argument.
 *
 * Order: the binding is inflated in onCreateView; then initView, createObserver and initData run
 * each time the view is created.
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    /** The host activity, set when the fragment is attached. */
    lateinit var mActivity: AppCompatActivity

    /** The layout of the page. */
    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    /** Registers the observers of the view model's data. */
    open fun createObserver() {}

    /** Starts the page's first requests, after initView and createObserver. */
    open fun initData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDatabind = inflateBinding(inflater, container)
        // The binding follows the view's lifecycle, not the fragment's, so binding observers stop
        // when the view is destroyed even while the fragment stays in the back stack.
        mDatabind.setLifecycleOwner(viewLifecycleOwner)
        return mDatabind.root
    }

    /** Inflates the binding of [layoutId]. */
    protected open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DB {
        return DataBindingUtil.inflate(inflater, layoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is scoped to the fragment, so a recreated view gets the same VM. It is
        // assigned only here, so mViewModel cannot be read in onCreateView or earlier.
        mViewModel = ViewModelProvider(this).get(getVmClazz<Class<VM>>(this))
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    /**
     * True once the page can no longer touch its activity or views: not added, detached, or its
     * activity finishing or destroyed. Callbacks that arrive late check it first.
     */
    fun isDetachedOrDestroyed(): Boolean {
        val host = activity ?: return true
        return !isAdded || isDetached || host.isFinishing || host.isDestroyed
    }

    /** True when the page has no view: not created yet or already destroyed. */
    fun isViewDestroyed(): Boolean {
        if (view == null) return true
        // The view is still set while its lifecycle is already DESTROYED during onDestroyView, and
        // checking the state covers that window.
        return viewLifecycleOwnerLiveData.value?.lifecycle?.currentState == Lifecycle.State.DESTROYED
    }

    /** Opens [fragment] as a page of its own, in a new BaseReplaceFragmentActivity. */
    fun startFragment(fragment: Fragment) {
        BaseReplaceFragmentActivity.startFragment(fragment, activity)
    }

    /**
     * The builder for this page's centred popups: scale-in, no status bar shadow, not closed by back
     * or by a tap outside, destroyed on dismiss.
     */
    fun createPopupBuilder(): XPopup.Builder {
        // Built on mActivity, so it works only after onAttach; before that, reading mActivity
        // throws UninitializedPropertyAccessException.
        return XPopup.Builder(mActivity)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .hasStatusBarShadow(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
    }
}
