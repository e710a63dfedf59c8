/*
 * Hosts one AnswerQYFragment in R.id.content and lets that fragment decide how a back press is
 * handled.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import com.example.library_mvvm.databinding.ActivityReplaceFragmentBinding
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment
import com.garrilix.mvvm.base.BaseDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AnswerQYActivity  : BaseDbActivity<BaseViewModel, ActivityReplaceFragmentBinding>(){

    private var fragment: AnswerQYFragment? = null


    override fun initView(savedInstanceState: Bundle?) {
        // A fragment is created only when the field is null, so a second initView call reuses the
        // existing instance.
        fragment ?: run {
            fragment = AnswerQYFragment().also {
                fragment = it
            }
        }
        fragment?.let {
            loadRootFragment(it, R.id.content)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_replace_fragment
    }


    override fun onBackPressed() {
        fragment.let {
            // While isCanContinue() is true, back goes to the fragment's onBackClick. Otherwise,
            // including when the fragment is null, the default back behaviour runs.
            if (it?.isCanContinue() == true){
                it.onBackClick()
            }else{
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        fragment = null
    }

}
