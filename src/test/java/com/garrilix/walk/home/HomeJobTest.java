package com.garrilix.walk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.YunDongEvent;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.walk.dialog.ShowGoldDialogFragment;
import com.garrilix.walk.home.activity.HomeActivity;
import com.walk.home.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.pelletia.app.AppHost;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;
import unnamed.SpHelper;

/** The walk home tab of the home screen against the backend stand-in. */
@RunWith(AppHost.class)
public class HomeJobTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        NetworkClient.setBaseUrl(backend.baseUrl());
        // a walk user: the walk view keeps 1, the walk mode of the server's config (App asks for it at start)
        SpHelper.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 1);
        backend.state().appConfig.put("toolSwitch", 1);
    }

    @After
    public void tearDown() {
        backend.stop();
        NetworkClient.setBaseUrl(null);
    }

    @Test
    public void homeListShowsTheBackendRowsAndAStepClaimAddsTheGrantedGold() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        assertNotNull("the walk tab is hosted", list);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1 && header(list) != null);

        // header, list title, task rows, video task and divider of the reply
        assertTrue(list.getAdapter().getItemCount() >= 4);
        int gold = backend.state().gold;
        assertEquals(String.valueOf(gold), header(list).getText().toString());

        // the step red packet's claim: the gold the backend adds shows in the gold dialog
        EventBus.getDefault().post(new YunDongEvent("", true, YunDongEvent.POSITION_STEP));
        idleUntil(() -> goldDialog(home) != null && goldDialog(home).getView() != null);
        int granted = backend.state().gold - gold;
        assertTrue("no gold granted", granted > 0);
        TextView shown = goldDialog(home).getView().findViewById(R.id.tv_gold);
        assertTrue(shown.getText().toString().contains(String.valueOf(granted)));
    }

    private static TextView header(RecyclerView list) {
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        return first == null ? null : first.itemView.findViewById(R.id.user_gold_tv);
    }

    private static ShowGoldDialogFragment goldDialog(HomeActivity home) {
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof ShowGoldDialogFragment) {
                    return (ShowGoldDialogFragment) child;
                }
            }
        }
        return null;
    }

    private interface Condition {
        boolean met();
    }

    private static void idleUntil(Condition condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.met() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
