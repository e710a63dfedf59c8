/*
 * Hosts one fragment in its own activity and hands the exact instance across through a
 * process-wide map keyed by a counter. createIntent stores the fragment and writes its key, class
 * name and arguments into the intent, and onCreate takes the instance back out of the map. If
 * nothing waits under the key, the class is rebuilt through the fragment factory with the saved
 * arguments, and if that fails too the activity finishes.
 */
package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import me.hgj.jetpackmvvm.base.appContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Shows one fragment as a page of its own. The fragment instance is handed over in process, so
 * fields a fragment's factory set directly (not through arguments) reach the page; after a
 * recreation the FragmentManager restores the fragment, and with no instance waiting the class is
 * instantiated again with its arguments.
 */
class BaseReplaceFragmentActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_FRAGMENT_KEY = "replace_fragment_key"
        private const val EXTRA_FRAGMENT_CLASS = "replace_fragment_class"
        private const val EXTRA_FRAGMENT_ARGS = "replace_fragment_args"

        /**
         * Keys start at 1 because incrementAndGet runs before use, so the default 0 read in
         * onCreate never matches a stored fragment.
         */
        private val nextKey = AtomicLong()
        private val pending = ConcurrentHashMap<Long, Fragment>()

        /** The intent that opens [fragment] in a new page, for a launcher that waits for a result. */
        fun createIntent(fragment: Fragment, context: Context?): Intent {
            val key = nextKey.incrementAndGet()
            pending[key] = fragment
            val intent = Intent(context ?: appContext, BaseReplaceFragmentActivity::class.java)
            intent.putExtra(EXTRA_FRAGMENT_KEY, key)
            intent.putExtra(EXTRA_FRAGMENT_CLASS, fragment.javaClass.name)
            fragment.arguments?.let { intent.putExtra(EXTRA_FRAGMENT_ARGS, it) }
            // A null or non-activity context has no task to start into, so the new-task flag is
            // added.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }

        /** Opens [fragment] in a new page. Nothing happens without an activity to start from. */
        fun startFragment(fragment: Fragment, activity: Activity?) {
            if (activity == null || activity.isFinishing) return
            activity.startActivity(createIntent(fragment, activity))
        }

        /** Opens [fragment] in a new page through [launcher], which receives the page's result. */
        fun launchForResult(fragment: Fragment, activity: Activity?, launcher: ActivityResultLauncher<Intent>) {
            if (activity == null || activity.isFinishing) return
            launcher.launch(createIntent(fragment, activity))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val key = intent.getLongExtra(EXTRA_FRAGMENT_KEY, 0L)
        // Removed before the saved-state check, so the map drops its entry once this activity is
        // created, whichever path follows.
        val handed = pending.remove(key)
        if (savedInstanceState != null) {
            // The FragmentManager has restored the page's fragment.
            return
        }
        val fragment = handed ?: instantiateFragment() ?: run {
            finish()
            return
        }
        // Replacing into android.R.id.content makes the fragment fill the window without a layout
        // of the activity's own.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, fragment.javaClass.name)
            .commit()
    }

    private fun instantiateFragment(): Fragment? {
        val className = intent.getStringExtra(EXTRA_FRAGMENT_CLASS) ?: return null
        return try {
            // Uses the activity's class loader, and any failure, such as a class without a usable
            // constructor, is printed and yields null.
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
            fragment.arguments = intent.getBundleExtra(EXTRA_FRAGMENT_ARGS)
            fragment
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
