package com.garrilix.qccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.app.AppKT;
import com.garrilix.common.bean.walk.BatteryChangeEvent;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.model.callshow.SoundTypeListBean;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.mvvm.music.MusicManager;
import com.garrilix.mvvm.music.MusicService;
import com.garrilix.mvvm.room.manager.DatabaseManager;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.qccd.charge.ChargeAnimActivity;
import com.garrilix.qccd.charge.ChargeService;
import com.garrilix.qccd.ui.adapter.ToolNewMusicAdapter;
import com.garrilix.qccd.ui.adapter.ToolUserAdapter;
import com.garrilix.qccd.ui.fragment.ToolDiyVideoMoreFragment;
import com.garrilix.qccd.ui.fragment.ToolSelectSoundFragment;
import com.garrilix.qccd.ui.fragment.ToolUserFragment;
import com.garrilix.walk.home.activity.HomeActivity;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.pelletia.app.AppHost;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.util.DataSource;

import backend.Backend;


import unnamed.BatteryEntity;
import unnamed.DateUtils;
import unnamed.DiyVideo;
import unnamed.SpHelper;

@RunWith(AppHost.class)
public class QccdJobTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        DatabaseManager.init(RuntimeEnvironment.getApplication());
        backend = Backend.start();
        NetworkClient.setBaseUrl(backend.baseUrl());
        // the server's tool switch off (0): the home screen hosts the battery tool's tabs
        SpHelper.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 0);
        backend.state().appConfig.put("toolSwitch", 0);
        // each test starts a fresh clock: forget the last accepted tap of the one before
        ClickUtils.markCached();
    }

    @After
    public void tearDown() {
        DatabaseManager.INSTANCE.close();
        backend.stop();
        NetworkClient.setBaseUrl(null);
        SpHelper.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 1);
    }

    /** Mine tab: the server's settings rows (deletion kept for the about page), "about" opens its page, a newer build is offered. */
    @Test
    public void minePageListsSettingsAndOffersANewerBuild() {
        backend.state().appVersion = "1.1.0";
        backend.state().appVersionCode = 2;
        HomeActivity home = openTab(HomeActivity.HOME_ME_PAGE);
        RecyclerView rows = home.findViewById(R.id.rvUser);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertEquals(6, ((ToolUserAdapter) rows.getAdapter()).getData().size());
        assertEquals("http://127.0.0.1/deletion.html", SpHelper.INSTANCE.getString("注销", ""));

        clickRow(rows, "关于我们");
        Intent about = shadowOf(home).getNextStartedActivity();
        assertEquals(BaseReplaceFragmentActivity.class.getName(), about.getComponent().getClassName());

        clickRow(rows, "检查更新");
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("home_tab_" + ToolUserFragment.class.getName());
        idleUntil(() -> page.getChildFragmentManager().findFragmentByTag("Update1DialogFragment") != null);
        Fragment dialog = page.getChildFragmentManager().findFragmentByTag("Update1DialogFragment");
        assertEquals("v1.1.0", ((TextView) dialog.getView().findViewById(R.id.exit_version)).getText().toString());
    }

    /** About page's 注销账号: the request shows once its notice has loaded, waits for the agreement, then starts a new account. */
    @Test
    public void accountDeletionWaitsForTheNoticeAndTheAgreement() {
        HomeActivity home = openTab(HomeActivity.HOME_ME_PAGE);
        RecyclerView rows = home.findViewById(R.id.rvUser);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        clickRow(rows, "关于我们");
        FragmentActivity about = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().visible().get();
        about.findViewById(R.id.tvLogOut).performClick();
        FragmentActivity page = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().visible().get();
        View request = page.findViewById(R.id.tvClearUser);
        assertEquals("hidden until the notice has loaded", View.GONE, request.getVisibility());

        WebView notice = page.findViewById(R.id.webView);
        shadowOf(notice).getWebViewClient().onPageFinished(notice, shadowOf(notice).getLastLoadedUrl()); // as a device's web view does
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, request.getVisibility());
        assertFalse("not before the agreement", request.isEnabled());
        page.findViewById(R.id.tvAgree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(request.isEnabled());

        String uid = backend.state().uid;
        request.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> !uid.equals(backend.state().uid));
        assertFalse("the account is cleared", uid.equals(backend.state().uid));
    }

    /** Dashboard: a battery broadcast shows level, temperature and voltage, and a full charge speaks its alert. */
    @Test
    public void batteryBroadcastFillsTheDashboardAndAFullChargeSpeaks() {
        SpHelper.INSTANCE.putBoolean("switch_first", true);
        HomeActivity home = openTab(HomeActivity.HOME_STEP_PAGE);
        TextView level = home.findViewById(R.id.batteryLevelText);
        idleUntil(() -> "80".equals(level.getText().toString())); // the system's reading from the start
        ShadowLog.clear();
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 100).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 325).putExtra(BatteryManager.EXTRA_VOLTAGE, 4200));
        idleUntil(() -> "100".equals(level.getText().toString()));
        assertEquals("32.5°C", ((TextView) home.findViewById(R.id.temperatureText)).getText().toString());
        assertEquals("4.2V", ((TextView) home.findViewById(R.id.voltageText)).getText().toString());
        assertTrue(ShadowLog.getLogsForTag("SpeechSynthesizer").stream()
                .anyMatch(log -> log.msg.endsWith("text=电量已充满，请拔掉充电器")));

        // the battery notification shows the same reading
        Notification shown = shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(60078);
        View card = shown.contentView.apply(home, null);
        assertEquals("100%", ((TextView) card.findViewById(R.id.batteryTv)).getText().toString());
        assertEquals("充电已完成", ((TextView) card.findViewById(R.id.desTv)).getText().toString());
    }

    /** Dashboard: 充电提醒's 语音播报设置 opens its dialog; the level slid to and confirmed is kept and shown. */
    @Test
    public void chargeReminderLevelIsSetInItsDialog() {
        HomeActivity home = openTab(HomeActivity.HOME_STEP_PAGE);
        TextView setting = home.findViewById(R.id.secondSwitch).findViewById(R.id.bottom_tv);
        setting.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] at = new int[2];
        home.findViewById(R.id.shape_bg).getLocationOnScreen(at);
        assertTrue("the dialog's top is on the screen", at[1] >= 0); // its container is the screen's height + 100
        ((SeekBar) home.findViewById(R.id.seekBar)).setProgress(55);
        assertEquals("当前电量已充到55%", ((TextView) home.findViewById(R.id.content_edt)).getText().toString());
        ViewGroup dialog = home.findViewById(R.id.shape_bg);
        dialog.getChildAt(dialog.getChildCount() - 1).performClick(); // 确定
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(55, SpHelper.INSTANCE.getInt("second_num", 0));
        assertEquals("语音播报设置（当前设置电量55%）", setting.getText().toString());
    }

    /** Sound tab: with the plug-in tone switched on, plugging the charger in plays it through the music service. */
    @Test
    public void chosenToneSoundsWhenTheChargerIsPluggedIn() {
        MusicManager.INSTANCE.setBinder(null);
        String tone = "http://127.0.0.1/sound/connect.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tone), new ShadowMediaPlayer.MediaInfo(2000, 0));
        SpHelper.INSTANCE.putString("BATTERY_CHARGING_CONNECT_VOICE", tone);
        SpHelper.INSTANCE.putBoolean("BATTERY_CHARGING_CONNECT_SWITCH", true);

        openTab(HomeActivity.HOME_TASK_PAGE);
        idleUntil(() -> MusicManager.INSTANCE.getBinder() != null);
        assertFalse(MusicManager.INSTANCE.getBinder().isPlaying());

        EventBus.getDefault().post(new BatteryChangeEvent(true, 4, 1));
        idleUntil(() -> MusicManager.INSTANCE.getBinder().isPlaying());
    }

    /** Tone choice: the online tab lists the server's tones; "set" on one stores it for the tone being edited. */
    @Test
    public void onlineToneIsSetForTheEditedTone() {
        SpHelper.INSTANCE.putInt("SELECT_SETTING_SOUND_TYPE", 2);
        Intent intent = BaseReplaceFragmentActivity.Companion.createIntent(new ToolSelectSoundFragment(), RuntimeEnvironment.getApplication());
        FragmentActivity page = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, intent).setup().visible().get();
        idleUntil(() -> onlineRows(page) != null && onlineRows(page).findViewHolderForAdapterPosition(1) != null);
        RecyclerView rows = onlineRows(page);
        SoundTypeListBean.Result.Data.Data_2 tone = ((ToolNewMusicAdapter) rows.getAdapter()).getData().get(1);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvSetSound).performClick();
        assertEquals(tone.getAudiourl(), SpHelper.INSTANCE.getString("BATTERY_CHARGING_FULL_VOICE", ""));
        assertEquals(tone.getTitle(), SpHelper.INSTANCE.getString("BATTERY_CHARGING_FULL_NAME", ""));
    }

    /** Video tab: the hot grid is filled from the server; a tile opens the pager on that video, whose "set" saves it as the animation. */
    @Test
    @Config(application = AppKT.class)
    public void hotAnimationOpensInThePagerAndIsSetAsTheChargeAnimation() {
        HomeActivity home = openTab(HomeViewPageEvent.HOME_VIDEO_PAGE);
        RecyclerView hot = home.findViewById(R.id.rvVideoHot);
        idleUntil(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 9);
        idleUntil(() -> hot.findViewHolderForAdapterPosition(2) != null);
        hot.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent pager = shadowOf(home).getNextStartedActivity();
        assertEquals(BaseReplaceFragmentActivity.class.getName(), pager.getComponent().getClassName());

        FragmentActivity page = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, pager).setup().visible().get();
        // the pager keeps neighbour pages; the page shown is the adapter's fragment "f2"
        idleUntil(() -> shownPage(page) != null);
        View shown = shownPage(page);
        assertEquals("视频318037-2", ((TextView) shown.findViewById(R.id.tvName)).getText().toString());
        shown.findViewById(R.id.tvSet).performClick();
        idleUntil(() -> page.findViewById(R.id.tvConfirm) != null);
        page.findViewById(R.id.tvConfirm).performClick();
        assertEquals("http://127.0.0.1/video/318037-2.mp4", SpHelper.INSTANCE.getString("KEY_BATTERY_CHARGE_ANIM_FILE", ""));
        assertEquals("http://127.0.0.1/video/318037-2.jpg", SpHelper.INSTANCE.getString("NOW_CHARGE_VIDEO_PIC", ""));
    }

    /** With an animation chosen, plugging the charger in opens the animation screen; unplugging closes it. */
    @Test
    @Config(application = AppKT.class)
    public void pluggingInShowsTheChosenAnimationUntilUnplugged() {
        Application app = RuntimeEnvironment.getApplication();
        SpHelper.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 1); // the service pops the animation up in the main app only
        SpHelper.INSTANCE.putString("KEY_BATTERY_CHARGE_ANIM_FILE", "http://127.0.0.1/video/318037-1.mp4");
        Robolectric.buildService(ChargeService.class).create().startCommand(0, 1);
        Intent plugged = new Intent(Intent.ACTION_POWER_CONNECTED);
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(plugged)) {
            receiver.onReceive(app, plugged);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargeAnimActivity.class.getName(), started.getComponent().getClassName());

        ChargeAnimActivity screen = Robolectric.buildActivity(ChargeAnimActivity.class, started).setup().get();
        EventBus.getDefault().post(new BatteryChangeEvent(true, android.os.BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    /** A DIY animation saved in the database is listed on the DIY page after the database is reopened. */
    @Test
    public void savedDiyVideoIsListedAfterReopen() {
        DatabaseManager.database().diyVideoDao().insert(new DiyVideo("/sdcard/DCIM/a.mp4", "/sdcard/DCIM/a.mp4"));
        DatabaseManager.INSTANCE.close();

        Intent intent = BaseReplaceFragmentActivity.Companion.createIntent(new ToolDiyVideoMoreFragment(), RuntimeEnvironment.getApplication());
        FragmentActivity page = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, intent).setup().visible().get();
        RecyclerView rows = page.findViewById(R.id.rvVideo);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
    }

    private static RecyclerView onlineRows(FragmentActivity page) {
        Fragment select = page.getSupportFragmentManager().getFragments().get(0);
        Fragment online = select.getChildFragmentManager().findFragmentByTag("f0");
        return online == null || online.getView() == null ? null : online.getView().findViewById(R.id.rvSound);
    }

    private static View shownPage(FragmentActivity page) {
        Fragment list = page.getSupportFragmentManager().getFragments().get(0);
        Fragment detail = list.getChildFragmentManager().findFragmentByTag("f2");
        return detail == null ? null : detail.getView();
    }

    private static HomeActivity openTab(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.EXTRA_PAGE, page);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().visible().get();
    }

    private static void clickRow(RecyclerView rows, String title) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            if (holder != null && title.equals(((TextView) holder.itemView.findViewById(R.id.tvUserTitle)).getText().toString())) {
                holder.itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static void idleUntil(BooleanSupplier condition) {
        AppHost.idleUntil(condition);
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The day's charging record is inserted, its session count updated, and read back after reopening. */
    @Test
    public void chargingRecordSurvivesReopen() {
        List<Long> ids = DatabaseManager.database().batteryDao().insert(new BatteryEntity(0, 0, 1));
        assertEquals(1, ids.size());

        List<BatteryEntity> today = DatabaseManager.database().batteryDao().getBatteryList(0, 0);
        assertEquals(1, today.size());
        BatteryEntity last = today.get(today.size() - 1);
        assertTrue(DateUtils.isToday(last.getTime()));
        last.setTodayChargingNum(2);
        DatabaseManager.database().batteryDao().update(last);

        DatabaseManager.INSTANCE.close();

        List<BatteryEntity> reopened = DatabaseManager.database().batteryDao().getBatteryList(0, 0);
        assertEquals(1, reopened.size());
        assertEquals(ids.get(0).longValue(), reopened.get(0).getId());
        assertEquals(2, reopened.get(0).getTodayChargingNum());
    }
}
