package com.walk.home.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garrilix.common.app.AppKT;
import com.garrilix.walk.home.activity.HomeActivity;
import com.walk.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The start: first-run agreement from the splash, then the home screen after the splash time. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void firstRunAsksForTheAgreementThenSplashOpensHome() {
        ActivityController<HomeSplashActivity> splash = Robolectric.buildActivity(HomeSplashActivity.class).setup();
        Intent agreement = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull(agreement);
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());

        // nothing goes on while the agreement is open
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get();
        page.findViewById(R.id.agreement_agree).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(AppKT.isAgreementAccepted());

        shadowOf(splash.get()).receiveResult(agreement, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HomeSplashActivity.SPLASH_MILLIS - 100));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent home = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
