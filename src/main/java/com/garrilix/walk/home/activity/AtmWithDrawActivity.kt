/*
 * Hosts the withdraw fragment full screen in the content area. The guide extras and the result
 * code are shared constants that callers and the fragment use to tell a guide-started withdraw
 * apart.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.walk.home.fragment.AtmWithDrawFragment

/**
 * Hosts the withdraw (提现) page, [AtmWithDrawFragment]. Opened from the home guide
 * ([EXTRA_FROM_GUIDE]), a successful withdraw ends it with [RESULT_GUIDE_DONE]; the wallet pages open
 * it by its route.
 */
@Route(path = "/b_walk_feed/AtmWithDrawActivity")
class AtmWithDrawActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on the first create. After recreation the fragment manager
        // restores the existing fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, AtmWithDrawFragment())
                .commit()
        }
    }

    companion object {
        /**
         * Intent extra key for the guide's normal withdraw opening; the random one uses the key
         * below.
         */
        const val EXTRA_FROM_GUIDE = "from_guide"

        /** Opened from the guide's random withdraw. */
        const val EXTRA_FROM_GUIDE_RANDOM = "from_guide_random"

        /** Result of a withdraw made from the guide. */
        const val RESULT_GUIDE_DONE = 3
    }
}
