package com.garrilix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.pelletia.app.AppHost;
import org.robolectric.shadows.ShadowSystemClock;
import unnamed.SpHelper;

@RunWith(AppHost.class)
public class CommonRulesTest {

    @Test
    public void clickGuardRefusesOnlyARepeatOfTheSameTapInsideItsWindow() {
        ClickUtils.init();
        assertTrue(ClickUtils.canClick());
        // the video presenter's own check after the tap that started it is another kind of tap
        assertTrue(presenterCheck());
        ShadowSystemClock.advanceBy(Duration.ofMillis(999));
        assertFalse(ClickUtils.canClick());
        assertFalse(presenterCheck());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertTrue(ClickUtils.canClick());

        // Tags keep their own record and window; a cached video clears the records of canClick().
        assertTrue(ClickUtils.canClick("gold", 3000));
        assertTrue(ClickUtils.canClick("video"));
        ShadowSystemClock.advanceBy(Duration.ofMillis(2000));
        assertFalse(ClickUtils.canClick("gold", 3000));
        assertTrue(ClickUtils.canClick("video"));
        assertTrue(ClickUtils.canClick());
        ClickUtils.markCached();
        assertTrue(ClickUtils.canClick());
    }

    private static boolean presenterCheck() {
        return ClickUtils.canClick();
    }

    @Test
    public void moneyShowsAtMostTwoDecimalsCutWithoutTrailingZeros() {
        assertEquals("1.5", MoneyFormatUtils.format("1.50"));
        assertEquals("3", MoneyFormatUtils.format(3.00));
        assertEquals("0.12", MoneyFormatUtils.format(0.129));
        assertEquals("20", MoneyFormatUtils.format(20));
        assertEquals("0.3", MoneyFormatUtils.format(new BigDecimal("0.30")));
        assertEquals("0", MoneyFormatUtils.format(0.001));
        assertEquals("0", MoneyFormatUtils.format("abc"));
        assertEquals("0", MoneyFormatUtils.format(null));
    }

    @Test
    public void spHelperKeepsValuesInItsStoreForTheNextReader() throws Exception {
        // Robolectric keeps statics across tests but gives each test a new application: let
        // SpHelper open its store in this one, as on the first use in a process.
        Field store = SpHelper.class.getDeclaredField("mmkv");
        store.setAccessible(true);
        store.set(null, MMKV.mmkvWithID("MyID", 1, "YOUR_MMKV_CRYPT_KEY"));

        SpHelper.putString("nickname", "walker");
        SpHelper.putLong("last_sign", 1700000000000L);
        SpHelper.putBoolean("guided", true);

        // A store opened afresh under SpHelper's id (as after a restart) reads the same values.
        MMKV reopened = MMKV.mmkvWithID("MyID", 1, "YOUR_MMKV_CRYPT_KEY");
        assertEquals("walker", reopened.decodeString("nickname", ""));
        assertEquals(1700000000000L, reopened.decodeLong("last_sign", 0L));
        assertTrue(reopened.decodeBool("guided", false));

        assertEquals("walker", SpHelper.getString("nickname", ""));
        assertEquals(7, SpHelper.getInt("missing", 7));
        SpHelper.putString("nickname", null);
        assertEquals("none", SpHelper.getString("nickname", "none"));
    }
}
