/*
 * Hands the whole tab to HomeMePresenter, which builds the view in onCreateView. The fragment's
 * callbacks drive the presenter's onCreate, onStart, onPause and onDestroy. onStart runs whenever
 * the tab becomes visible, either by resuming or by being shown again. The presenter is torn down
 * and dropped together with the view.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garrilix.walk.home.presenter.HomeMePresenter
import unnamed.Task2

/**
 * The home "Me" tab (我的): hosts [HomeMePresenter]'s page, the user's counters and avatar, the
 * banners, features and tasks the server lists for "mine", with its settings entry.
 */
class HomeMeFragment : Fragment() {

    private var presenter: HomeMePresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // lateinit lets the Task2 lambda name the presenter it is passed to. The lambda reads
        // mePresenter when it runs, not when it is created.
        lateinit var mePresenter: HomeMePresenter
        // The settings icon of the user row opens the settings screen (the presenter's onStop).
        mePresenter = HomeMePresenter(requireContext(), Task2 { mePresenter.onStop() }, null)
        presenter = mePresenter
        mePresenter.onCreate(savedInstanceState)
        return mePresenter.view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Back on the tab: reload if WeChat data was synced meanwhile.
        if (!hidden) {
            presenter?.onStart()
        }
    }

    override fun onResume() {
        super.onResume()
        // A hidden tab gets no onStart on resume; onHiddenChanged runs it when the tab is shown
        // again.
        if (!isHidden) {
            presenter?.onStart()
        }
    }

    override fun onDestroyView() {
        presenter?.onPause()
        presenter?.onDestroy()
        presenter = null
        super.onDestroyView()
    }
}
