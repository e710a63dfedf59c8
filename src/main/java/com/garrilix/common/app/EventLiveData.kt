/*
 * Gives MutableLiveData two observe helpers that choose the lifecycle owner, so each observer is
 * removed when that owner is destroyed.
 */
package com.garrilix.common.app

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** LiveData observed for the life of a fragment's view or of an activity. */
class EventLiveData<T> : MutableLiveData<T>() {

    /** Observes while the fragment's view exists. */
    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) {
        // Throws if the fragment has no view yet; the observer ends at onDestroyView, not with the
        // fragment.
        observe(fragment.viewLifecycleOwner, observer)
    }

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<in T>) {
        observe(activity, observer)
    }
}
