/*
 * A fragment whose view is an empty FrameLayout container. On first creation it builds the game
 * fragment by class name through the child manager's factory, hands it this fragment's arguments
 * and adds it under a fixed tag.
 */
package com.garrilix.answer.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.garrilix.answer.R

/**
 * The idiom game opened from a home or task entry, in a page of its own: it hosts the game page
 * (the 闯关 idiom page, found by class name so a build without it shows an empty page).
 */
class AnswerIdiomNewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container needs an id because the child transaction adds into view.id.
        return FrameLayout(inflater.context).apply { id = R.id.fragment_root }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child manager has already restored the game fragment under
        // GAME_TAG, so adding it again would stack a second copy.
        if (childFragmentManager.findFragmentByTag(GAME_TAG) != null) {
            return
        }
        try {
            val game = childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, GAME_PAGE)
            game.arguments = arguments
            childFragmentManager.beginTransaction().add(view.id, game, GAME_TAG).commitAllowingStateLoss()
        } catch (e: Exception) {
            Log.w("AnswerIdiomNewFragment", "page not in this build: $GAME_PAGE", e)
        }
    }

    companion object {
        private const val GAME_PAGE = "com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment"
        private const val GAME_TAG = "answer_idiom_game"
    }
}
