package com.garrilix.qccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrilix.mvvm.room.manager.DatabaseManager;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.BatteryEntity;
import unnamed.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class QccdJobTest {

    @Before
    public void setUp() {
        DatabaseManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        DatabaseManager.INSTANCE.close();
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
