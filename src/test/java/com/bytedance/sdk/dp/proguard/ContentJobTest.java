/*
 * Test of the ad TNC provider run in a Robolectric environment. Two separate AdTncDefaultProvider
 * instances stand for the writer and the reader, so any value the reader sees must come from
 * shared storage, not from instance state.
 */
package com.bytedance.sdk.dp.proguard;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.adtnc.provider.AdTncDefaultProvider;
import com.bytedance.sdk.adtnc.sdk.provider.AdTNCSharedProvider;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.pelletia.app.AppHost;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppHost.class)
public class ContentJobTest {

    /**
     * What one process saves through the ad SDK's TNC provider (the provider declared in the
     * manifest, found by its class name) another reads back through the same provider, and it
     * lands in the shared multi-process settings file.
     */
    @Test
    public void providerReturnsValueAnotherProcessStored() {
        Context context = RuntimeEnvironment.getApplication();
        AdTncDefaultProvider writer = new AdTncDefaultProvider();
        AdTncDefaultProvider reader = new AdTncDefaultProvider();
        // Before any save the reader returns the default, which shows the later match is not left
        // over from earlier state.
        assertEquals("none", reader.getString(context, "tnc_config", "none"));

        Map<String, Object> settings = new HashMap<>();
        settings.put("tnc_config", "{\"hosts\":[\"a.example\"]}");
        settings.put("tnc_update_interval", 3600);
        // Saves a string and an int in one call, so both value types go through saveMap.
        writer.saveMap(context, settings);

        assertEquals("{\"hosts\":[\"a.example\"]}", reader.getString(context, "tnc_config", "none"));
        SharedPreferences file = context.getSharedPreferences("ad_tnc_multi_process_config", Context.MODE_PRIVATE);
        // The interval is read straight from the SharedPreferences file as an int, so the provider
        // must store it under the same key with its int type kept.
        assertEquals(3600, file.getInt("tnc_update_interval", 0));
    }
}
