/*
 * Gives activities the same start: the bound content and the view model are ready before the
 * subclass's initView, and observers are registered after it. loadRootFragment places one root
 * fragment in a container without adding a second one after a recreation.
 */
package com.garrilix.mvvm.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz

/**
 * Activity whose content is the data binding of [layoutId] and whose view model is created from the
 * VM type argument. initView and createObserver run inside onCreate, so a subclass's onCreate can
 * use mDatabind and what initView set up after calling super.
 */
abstract class BaseDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    /** Registers the observers of the view model's data. */
    open fun createObserver() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatabind = DataBindingUtil.setContentView(this, layoutId())
        // With the activity as lifecycle owner, LiveData used in the layout's binding expressions
        // updates the views while the activity is started.
        mDatabind.setLifecycleOwner(this)
        // The provider is scoped to this activity, so the same VM instance is returned after a
        // configuration change.
        mViewModel = ViewModelProvider(this).get(getVmClazz<Class<VM>>(this))
        initView(savedInstanceState)
        createObserver()
    }

    /**
     * Shows [fragment] in the container [containerId] as the page's root. After a recreation the
     * FragmentManager has already restored a fragment there, and that one is kept.
     */
    fun loadRootFragment(fragment: Fragment, containerId: Int) {
        val manager = supportFragmentManager
        if (manager.findFragmentById(containerId) != null) {
            return
        }
        // commitAllowingStateLoss does not throw after the state was saved, but such a transaction
        // is lost if the activity is then recreated.
        manager.beginTransaction()
            .replace(containerId, fragment, fragment.javaClass.name)
            .commitAllowingStateLoss()
    }
}
