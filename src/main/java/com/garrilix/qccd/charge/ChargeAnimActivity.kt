/*
 * Shows the charging animation fragment as the whole content view, with the window transition
 * disabled.
 */
package com.garrilix.qccd.charge

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ChargeAnimActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        val fragment =  supportFragmentManager.beginTransaction()
        fragment.replace(android.R.id.content, ToolChargeAnimFragment())
        // Committing with state loss allowed avoids an exception if the activity's state was
        // already saved.
        fragment.commitAllowingStateLoss()
    }

}
