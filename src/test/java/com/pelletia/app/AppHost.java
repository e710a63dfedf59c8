/*
 * Makes Robolectric start the app the way a device process starts. beforeTest first has the test
 * environment install every manifest provider, then lets the framework build the application, then
 * posts the sticky battery broadcast from inside the sandbox. idleUntil is the shared wait that
 * tests use when work on other threads, such as network answers, must meet the paused main looper.
 */
package com.pelletia.app;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Robolectric as the app's host, doing at the start what Android does at process start: every
 * provider of the manifest is created before the application's onCreate (Robolectric's own default
 * creates one only when it is first asked for), and bindService hands the service's own binder
 * (robolectric.bindRealServices, set for the tests in pom.xml); the system's sticky battery broadcast
 * is there, as Android always has one. The launcher and every job test run through it.
 */
public class AppHost extends RobolectricTestRunner {

    public AppHost(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod)
            throws Throwable {
        // The environment is reached by reflection and must be switched before super.beforeTest,
        // because that call builds the application and runs its providers.
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class)
                .invoke(environment, true);
        // RuntimeEnvironment has an application only after this call, and Device.battery needs it.
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // in the sandbox, where the application lives
        Class.forName(Device.class.getName(), true, bootstrappedMethod.getDeclaringClass().getClassLoader())
                .getMethod("battery").invoke(null);
    }

    /** The device's side: the battery on no charger, at 80 %, 30 °C, 3.9 V. */
    public static class Device {
        /**
         * Temperature is in tenths of a degree and voltage in millivolts, so 300 and 3900 give 30
         * °C and 3.9 V; a level of 80 on a scale of 100 is 80 %.
         */
        public static void battery() {
            RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                    .putExtra(BatteryManager.EXTRA_PLUGGED, 0).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                    .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 300)
                    .putExtra(BatteryManager.EXTRA_VOLTAGE, 3900));
        }
    }

    /** Runs the main looper, 50 ms of its clock at a time, until the condition holds or 10 s have passed. */
    public static void idleUntil(BooleanSupplier condition) {
        // The limit is wall-clock time. Each turn moves the looper 50 ms and sleeps 20 ms of real
        // time, so a 10 s wait of about 500 turns can advance the looper by up to 25 s.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag and stops waiting; the final idle is skipped in that
                // case.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // Runs whatever is already due at the current looper time, including work posted by the
        // last check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
