/*
 * Hosts the app's pages under a bottom tab bar built at run time. onCreate picks the tab set from
 * the stored mode, drops tabs whose page class is missing, builds one text view per tab and opens
 * the saved, requested or first page. The bar knows tabs by index, while callers use page ids;
 * selectPage maps ids to indexes, and select does the fragment work. Each created page stays under
 * a "home_tab_" tag and is only hidden when another tab opens. The companion's public flags are
 * plain static fields any page may read or write; only isBackground is set here.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garrilix.common.app.UserSession
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.receiver.BatteryChangingReceiver
import com.walk.home.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.SpHelper

/**
 * The main screen: a bottom tab bar over the app's pages. In the walk app the tabs are the walk
 * home, the level game (闯关, the "ccy" page), the videos, the answer king (答题), the red-packet group chat, the
 * tasks and "Me"; when the server's toolSwitch is 0 (kept as KEY_TO_MAIN_ACTIVITY) the tabs are the battery tool's pages.
 * Pages are created by class name, so a page that is not part of this build is left out of the
 * bar. Other pages open a tab with [HomeViewPageEvent] (page ids HOME_*_PAGE) or with the
 * [EXTRA_PAGE] extra.
 */
class HomeActivity : AppCompatActivity() {

    /** One bottom tab: its title, the page class it hosts and the page id events use for it. */
    private class Tab(val titleRes: Int, val className: String, val page: Int)

    companion object {
        private const val TAG = "HomeActivity"

        /** Page id of the walk home tab (the HOME_*_PAGE ids of HomeViewPageEvent start at 1). */
        const val HOME_STEP_PAGE = 0
        /** Page id of the tasks tab. */
        const val HOME_TASK_PAGE = 5
        /** Page id of the "Me" tab. */
        const val HOME_ME_PAGE = 6

        /** Intent extra: page id of the tab to open. */
        const val EXTRA_PAGE = "home_page"

        /**
         * Stores the page id rather than the index, so a restore finds the same page by id.
         */
        private const val STATE_SELECTED = "home_selected_page"
        /**
         * Two back presses on the first tab must come within this many milliseconds to exit.
         */
        private const val EXIT_INTERVAL = 2000L

        /** True while the home screen is not started (another page or app is in front). */
        @JvmField
        var isBackground = true

        /** 4 while the walk tab shows one of its queued dialogs, 0 otherwise. */
        @JvmField
        var dialogState = 0

        /** Load state of the walk tab's list; 0 after a failed load. */
        @JvmField
        var loadStatus = 0

        /** Non-zero while the walk tab reloads; its sign-in refresh waits until it is 0 again. */
        @JvmField
        var reloadFlag = 0

        /**
         * Order matters: the first available tab is the default page and where back leads.
         * Dropping a missing page shifts the indexes but not the page ids.
         */
        private val WALK_TABS = listOf(
            Tab(R.string.home_tab_walk, "com.garrilix.walk.home.fragment.NewHomeStepFragment", HOME_STEP_PAGE),
            Tab(R.string.home_tab_ccy, "com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment", HomeViewPageEvent.HOME_CCY_PAGE),
            Tab(R.string.home_tab_video, "com.garrilix.walk.home.fragment.NewDrawVideoFragment", HomeViewPageEvent.HOME_VIDEO_PAGE),
            Tab(R.string.home_tab_dt, "com.garrilix.walk.plays.fragment.AnswerKingFragment", HomeViewPageEvent.HOME_DT_PAGE),
            Tab(R.string.home_tab_hbq, "com.garrilix.walk.home.fragment.HongBaoQunFragment", HomeViewPageEvent.HOME_HBQ_PAGE),
            Tab(R.string.home_tab_task, "com.garrilix.cddn.ui.fragment.TaskFragment", HOME_TASK_PAGE),
            Tab(R.string.home_tab_me, "com.garrilix.walk.home.fragment.HomeMeFragment", HOME_ME_PAGE)
        )

        /**
         * Tool tabs reuse the walk ids: HOME_STEP_PAGE opens the charge page and HOME_TASK_PAGE
         * the sound page. No tool tab answers the ccy, answer or group chat ids.
         */
        private val TOOL_TABS = listOf(
            Tab(R.string.home_tab_charge, "com.garrilix.qccd.ui.fragment.ToolMainFragment", HOME_STEP_PAGE),
            Tab(R.string.home_tab_video, "com.garrilix.qccd.ui.fragment.ToolMainVideoFragment", HomeViewPageEvent.HOME_VIDEO_PAGE),
            Tab(R.string.home_tab_sound, "com.garrilix.qccd.ui.fragment.ToolMainSoundFragment", HOME_TASK_PAGE),
            Tab(R.string.home_tab_me, "com.garrilix.qccd.ui.fragment.ToolUserFragment", HOME_ME_PAGE)
        )
    }

    /**
     * Set once in onCreate before anything reads it; tabViews and selected index into it.
     */
    private lateinit var tabs: List<Tab>
    /**
     * Parallel to tabs by index, filled by buildTabBar.
     */
    private val tabViews = mutableListOf<TextView>()
    /**
     * Stays -1 until the first successful select. selectPage uses it to fall back to the first tab
     * only while nothing is shown.
     */
    private var selected = -1
    /**
     * Starting at 0 means the first back press always shows the tip, because now minus 0 exceeds
     * the interval.
     */
    private var lastBackTime = 0L
    /**
     * Set only in tool mode, so the null-safe call in onDestroy unregisters only a receiver that
     * was registered.
     */
    private var batteryReceiver: BatteryChangingReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_main)
        tabs = availableTabs()
        if (isToolMode()) {
            // the tool dashboard reads the battery receiver's values; the walk tab's header registers its own
            batteryReceiver = BatteryChangingReceiver().also { it.registerReceiver2(this) }
        }
        buildTabBar()
        // With no tab hosted, the bar stays empty, and nothing calls select.
        if (tabs.isEmpty()) {
            showNoPage()
        } else {
            // A saved page id wins over the launch extra, and with neither the first tab's id is
            // used. If a saved state exists without the key, getInt gives 0, the walk home id.
            // Example: after recreation on the tasks tab the saved 5 reopens tasks, even if the
            // intent asks for 0.
            val page = savedInstanceState?.getInt(STATE_SELECTED)
                ?: intent.getIntExtra(EXTRA_PAGE, tabs[0].page)
            selectPage(page)
        }
        // Registered after the first page is chosen, and kept until onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * KEY_TO_MAIN_ACTIVITY is 1 for the main (walk) app: the walk view writes 1 when it shows, the
     * config writes toolSwitch's 1/0; its readers default to 1. Only a stored 0 means the tool.
     */
    private fun isToolMode(): Boolean = SpHelper.getInt("KEY_TO_MAIN_ACTIVITY", 1) != 1

    /** The tab set of this mode, keeping only the pages present in this build. */
    private fun availableTabs(): List<Tab> {
        // Each class is looked up without running its static initializer (the false argument). A
        // class that exists but is not a Fragment is dropped too. Example: a walk build without
        // the group chat page gets six tabs.
        return (if (isToolMode()) TOOL_TABS else WALK_TABS).filter { tab ->
            try {
                Fragment::class.java.isAssignableFrom(Class.forName(tab.className, false, classLoader))
            } catch (e: ClassNotFoundException) {
                Log.i(TAG, "page not in this build: " + tab.className)
                false
            }
        }
    }

    private fun buildTabBar() {
        val bar = findViewById<LinearLayout>(R.id.home_tab_bar)!!
        tabs.forEachIndexed { index, tab ->
            val view = TextView(this).apply {
                setText(tab.titleRes)
                gravity = Gravity.CENTER
                textSize = 14f
                // The listener captures the tab's index, not its page id, so it relies on tabs not
                // changing after the bar is built.
                setOnClickListener { select(index) }
            }
            // Zero width with weight 1 gives every tab an equal share of the bar.
            bar.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            tabViews.add(view)
        }
    }

    /** Nothing to host: the app's name stands in the page area. */
    private fun showNoPage() {
        val container = findViewById<FrameLayout>(R.id.home_container)!!
        container.addView(TextView(this).apply {
            setText(R.string.app_name)
            gravity = Gravity.CENTER
            textSize = 24f
            setTextColor(ContextCompat.getColor(this@HomeActivity, R.color.start_brand))
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    /** Opens the tab hosting [page]; a page this build does not host is ignored. */
    fun selectPage(page: Int) {
        val index = tabs.indexOfFirst { it.page == page }
        if (index >= 0) {
            select(index)
        } else if (selected < 0 && tabs.isNotEmpty()) {
            select(0)
        }
    }

    private fun select(index: Int) {
        // Reselecting the current tab or passing an index outside tabs does nothing, so taps on
        // the active tab and repeated events cost nothing.
        if (index == selected || index !in tabs.indices) return
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // Pages once shown are kept (hidden), so each keeps its state across tab switches; pages
        // that load only while seen (the tasks tab) follow the visible-to-user hint, as in a pager.
        fm.fragments.forEach { if (it.tag?.startsWith("home_tab_") == true) { transaction.hide(it); it.userVisibleHint = false } }
        // The tag is built from the class name, so there is at most one page per class.
        val tag = "home_tab_" + tabs[index].className
        val existing = fm.findFragmentByTag(tag)
        if (existing != null) {
            transaction.show(existing)
            existing.userVisibleHint = true
        } else {
            // If creating the page fails, the method returns before commit. The hides are then
            // dropped, and selected and the tab colors stay as they were.
            val fragment = try {
                fm.fragmentFactory.instantiate(classLoader, tabs[index].className)
            } catch (e: Exception) {
                Log.e(TAG, "cannot create page " + tabs[index].className, e)
                return
            }
            // The hint is set before the add, so the page sees itself as visible on its first
            // load.
            fragment.userVisibleHint = true
            transaction.add(R.id.home_container, fragment, tag)
        }
        // Allows a switch triggered after onSaveInstanceState, for example by an event, at the
        // price that such a change may be missing after a restore.
        transaction.commitAllowingStateLoss()
        selected = index
        tabViews.forEachIndexed { i, view ->
            view.setTextColor(
                ContextCompat.getColor(this, if (i == index) R.color.start_tab_selected else R.color.start_tab_normal)
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeViewPageEvent(event: HomeViewPageEvent) {
        selectPage(event.page)
    }

    override fun onNewIntent(intent: android.content.Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.hasExtra(EXTRA_PAGE)) {
            // Only an intent carrying EXTRA_PAGE switches tabs. DispatchActivity's CLEAR_TOP and
            // SINGLE_TOP start lands here when this screen is already in the task.
            selectPage(intent.getIntExtra(EXTRA_PAGE, HOME_STEP_PAGE))
        }
    }

    override fun onStart() {
        super.onStart()
        isBackground = false
    }

    override fun onStop() {
        super.onStop()
        isBackground = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved while no tab is shown, so a restore then falls back to the launch extra
        // or the first tab.
        if (selected in tabs.indices) {
            outState.putInt(STATE_SELECTED, tabs[selected].page)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back on a tab other than the first goes to the first; on the first, twice within 2 s exits.
        if (selected > 0) {
            select(0)
            return
        }
        val now = System.currentTimeMillis()
        // Example: a press at 10000 ms after lastBackTime 0 shows the tip. A press at 11500 ms is
        // 1500 ms later and exits. A press at 12500 ms would have been 2500 ms later and shown the
        // tip again.
        if (now - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = now
            Toast.makeText(this, R.string.home_exit_tip, Toast.LENGTH_SHORT).show()
            return
        }
        UserSession.getInstance().exitApp(this)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, while the context is still valid.
        batteryReceiver?.unregisterReceiver2(this)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
