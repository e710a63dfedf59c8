/*
 * Changes only how the binding is created: the DataBindingUtil inflation of the base class is used
 * only when a subclass returns a non-zero layoutId.
 */
package com.garrilix.mvvm.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.inflateBindingWithGeneric

/**
 * A [BaseVmDbFragment] that needs no layout id: unless [layoutId] is overridden, the binding is
 * inflated through the static `inflate(LayoutInflater, ViewGroup, boolean)` of the DB type
 * argument.
 */
abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    /** 0: the layout is the one of the DB binding class. */
    override fun layoutId(): Int = 0

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DB {
        if (layoutId() != 0) {
            return super.inflateBinding(inflater, container)
        }
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        return inflateBindingWithGeneric(inflater, container, false)
    }
}
