/*
 * Instantiates the fragment through the fragment factory, handing this activity's extras on as its
 * arguments. It then starts the fragment inside BaseReplaceFragmentActivity. It finishes straight
 * after, whether the lookup worked or not.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity

/**
 * Opens the red-envelope rain home (RedHomeFragment) in a page of its own and closes. The page is
 * found by class name, so a build without it just closes.
 */
class RedEnvelopesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, RED_HOME_PAGE)
            // With no extras the fragment gets null arguments.
            fragment.arguments = intent.extras
            startActivity(BaseReplaceFragmentActivity.createIntent(fragment, this))
        } catch (e: Exception) {
            Log.w("RedEnvelopesActivity", "page not in this build: $RED_HOME_PAGE", e)
        }
        // Runs after both success and a caught failure, so this page never stays open.
        finish()
    }

    companion object {
        private const val RED_HOME_PAGE = "com.garrilix.walk.redenveloprain.fragment.RedHomeFragment"
    }
}
