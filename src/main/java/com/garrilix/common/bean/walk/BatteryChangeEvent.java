/*
 * Reports a battery change as a batteryChanging flag plus int status and chargeType codes. All
 * three are set in the constructor and no method here changes them, so one event describes one
 * moment.
 */
package com.garrilix.common.bean.walk;

public class BatteryChangeEvent {
    private boolean batteryChanging;
    private int status;
    private int chargeType;

    public BatteryChangeEvent(boolean batteryChanging, int status, int chargeType) {
        this.batteryChanging = batteryChanging;
        this.status = status;
        this.chargeType = chargeType;
    }

    public boolean isBatteryChanging() {
        return batteryChanging;
    }

    public int getStatus() {
        return status;
    }

    public int getChargeType() {
        return chargeType;
    }
}
