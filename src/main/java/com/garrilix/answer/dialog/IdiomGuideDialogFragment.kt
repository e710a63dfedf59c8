/*
 * A dialog that inflates the guide layout, links its pager to the dot indicator and closes on the
 * submit button. The dots follow the pager while it scrolls, not only when a page settles, so the
 * highlight moves with the finger.
 */
package com.garrilix.answer.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.garrilix.answer.R
import com.garrilix.answer.view.IdiomGuidePointView

/** "How to play": the guide pages of the idiom challenge with their page dots. */
class IdiomGuideDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_idiom_guide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's IdiomGuideBannerViewPager; it stops its own auto scroll when detached.
        val pager = view.findViewById<ViewPager>(R.id.guideVp)
        val points = view.findViewById<IdiomGuidePointView>(R.id.guidePoints)
        // Both lookups may return null: a layout without the pager gets no listener, and one
        // without the dots skips each update.
        pager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Position plus offset gives a fractional index; halfway from page 1 to page 2 is
                // 1.5.
                points?.setPointIndex(position + positionOffset)
            }
        })
        // dismissAllowingStateLoss also closes the dialog after the host's state has been saved,
        // instead of throwing.
        view.findViewById<View>(R.id.submitTv)?.setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        @JvmStatic
        fun newInstance(): IdiomGuideDialogFragment {
            return IdiomGuideDialogFragment()
        }
    }
}
