/*
 * Turns accelerometer readings into shake callbacks. The constructor looks up the accelerometer
 * and builds one SensorEventListener. start registers that listener at UI delay, and stop
 * unregisters it; the registered flag turns repeated calls into no-ops. Readings less than 100 ms
 * apart are dropped. Each kept reading is compared with the previous one, and the change is scaled
 * to a per-second rate and tested against the threshold. With no context, start and stop do
 * nothing because no listener exists; with no accelerometer they do nothing because sensor stays
 * null.
 */
package com.valdanor.amiibo.splashAD;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.Nullable;

import unnamed.DebugLogger;

public class ShakeDetector {

    @Nullable
    private SensorEventListener listener;
    @Nullable
    private ShakeListener shakeListener;
    @Nullable
    private SensorManager sensorManager;
    @Nullable
    private Sensor sensor;
    /**
     * Set from registerListener's return value, so a failed registration leaves it false and a
     * later start can try again.
     */
    private boolean registered = false;
    /**
     * Compared with the per-second change computed in onSensorChanged, not with raw acceleration.
     */
    private double threshold;
    /**
     * False until the first kept reading, which seeds lastX/Y/Z so that reading's own change is
     * zero.
     */
    private boolean initialized;
    private float lastX;
    private float lastY;
    private float lastZ;
    /**
     * Time of the last reading that passed the 100 ms gap, not of the last shake; it starts at 0,
     * so the first reading always passes.
     */
    private long lastShakeTime;


    ShakeDetector(@Nullable Context context, @Nullable ShakeListener listener,
                  double threshold) {
        this.threshold = threshold;
        this.shakeListener = listener;
        initSensor(context);
    }

    private void initSensor(@Nullable Context context) {
        if (context == null) {
            return;
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null || sensorManager.getDefaultSensor(
                Sensor.TYPE_ACCELEROMETER) == null) {
            DebugLogger.error("ShakeActionManager", "init sensor failed.");
        } else {
            sensor = sensorManager.getDefaultSensor(
                    Sensor.TYPE_ACCELEROMETER);
        }

        // Built even when no accelerometer was found; start and stop also check sensor, so it is
        // then never registered.
        listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                try {
                    if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                        long currentTime = System.currentTimeMillis();
                        long timeInterval = (currentTime - lastShakeTime);
                        // Drops readings under 100 ms apart, including any where the clock went
                        // backwards; every reading that continues has timeInterval of at least
                        // 100, so the division below never divides by zero.
                        if (100 > timeInterval) {
                            return;
                        }
                        // Updated before the values are read, so the next interval is measured
                        // from this accepted reading.
                        lastShakeTime = currentTime;
                        float[] values = sensorEvent.values;
                        if (!initialized) {
                            lastX = values[SensorManager.DATA_X];
                            lastY = values[SensorManager.DATA_Y];
                            lastZ = values[SensorManager.DATA_Z];
                            initialized = true;
                        }
                        float curX = values[SensorManager.DATA_X];
                        float curY = values[SensorManager.DATA_Y];
                        float curZ = values[SensorManager.DATA_Z];
                        float deltaX = curX - lastX;
                        float deltaY = curY - lastY;
                        float deltaZ = curZ - lastZ;
                        lastX = curX;
                        lastY = curY;
                        lastZ = curZ;
                        // Distance between successive readings divided by the interval in ms,
                        // times 1000; e.g. changes of 3, 4 and 0 over 200 ms give sqrt(25) / 200 *
                        // 1000 = 25.
                        double shakeFactor =
                                Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)
                                        / timeInterval * 1000;
                        // Fires on every kept reading at or over the threshold, so a long shake
                        // can call onShake about every 100 ms.
                        if ((shakeFactor >= threshold) && shakeListener != null) {
                            shakeListener.onShake();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {
            }
        };
    }

    public void start() {
        if (sensorManager != null && sensor != null && listener != null) {
            if (!registered) {
                // Registration covers only the sensor found in initSensor, not every
                // accelerometer.
                registered = sensorManager.registerListener(listener, sensor,
                        SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    public void stop() {
        if (sensorManager != null && sensor != null && listener != null) {
            if (registered) {
                sensorManager.unregisterListener(listener, sensor);
                registered = false;
            }
        }
    }

    public interface ShakeListener {

        void onShake();
    }
}
