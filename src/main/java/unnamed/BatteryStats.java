/*
 * Holds the statistics of one battery charge as plain mutable fields with getters and setters. It
 * also has an Extras holder for named values of any type and a list of FeedTab records. Nothing is
 * computed here: callers fill the fields and read them back. The record list is created only when
 * the first non-null record is added.
 */
package unnamed;

import unnamed.FeedConfig.FeedTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatteryStats {
    private int startLevel;
    private int endLevel;
    private int peakPower;
    private int totalCharge;
    /**
     * This is the only double-valued statistic; every other measurement is an int.
     */
    private double averageCurrent;
    private int chargingTime;
    private int status;
    private int dischargeCount;
    private int startTime;
    private int endTime;
    private int duration;
    private int chargeCycles;
    /**
     * Stays null until setExtras is called, so getExtras can return null.
     */
    private Extras extras;
    private int health;
    /**
     * Starts at 0, the same value an unset int field would have.
     */
    private int temperature = 0;
    /**
     * Stays null until addRecord receives a non-null FeedTab.
     */
    private List<FeedTab> recodes;

    /**
     * Wraps a map of named values of any type; a new instance starts with an empty HashMap.
     */
    public static class Extras {
        private Map<String, Object> values = new HashMap<>();

        public Map<String, Object> getValues() {
            // Returns the map itself, so changes the caller makes are seen by this Extras.
            return this.values;
        }

        public void setValues(Map<String, Object> values) {
            // Replaces the map reference; passing null makes getValues return null afterwards.
            this.values = values;
        }
    }



    /**
     * 某次充电时间
     */
    public int getDuration() {
        return this.duration;
    }

    /**
     * 某次充电时间
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * 结束时间
     */
    public int getEndTime() {
        return this.endTime;
    }

    /**
     * 结束时间
     */
    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /**
     * 开始时间
     */
    public int getStartTime() {
        return this.startTime;
    }

    /**
     * 开始时间
     */
    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    /**
     * 开始电量
     */
    public int getStartLevel() {
        return this.startLevel;
    }

    /**
     * 开始电量
     */
    public void setStartLevel(int startLevel) {
        this.startLevel = startLevel;
    }


    /**
     * 结束电量
     */
    public int getEndLevel() {
        return this.endLevel;
    }

    /**
     * 结束电量
     */
    public void setEndLevel(int endLevel) {
        this.endLevel = endLevel;
    }

    /**
     * 峰值功率
     * 这次充电中超级快充时（功率）的峰值
     */
    public int getPeakPower() {
        return this.peakPower;
    }

    /**
     * 峰值功率
     * 这次充电中超级快充时（功率）的峰值
     */
    public void setPeakPower(int peakPower) {
        this.peakPower = peakPower;
    }

    /**
     * 充入容量
     */
    public int getTotalCharge() {
        return this.totalCharge;
    }

    /**
     * 充入容量
     */
    public void setTotalCharge(int totalCharge) {
        this.totalCharge = totalCharge;
    }

    /**
     * 平均电流
     */
    public double getAverageCurrent() {
        return this.averageCurrent;
    }

    /**
     * 平均电流
     */
    public void setAverageCurrent(double averageCurrent) {
        this.averageCurrent = averageCurrent;
    }

    /**
     * 充电时长
     */
    public int getChargingTime() {
        return this.chargingTime;
    }

    /**
     * 充电时长
     */
    public void setChargingTime(int chargingTime) {
        this.chargingTime = chargingTime;
    }

    /**
     * 放电次数
     */
    public int getDischargeCount() {
        return this.dischargeCount;
    }

    /**
     * 放电次数
     */
    public void setDischargeCount(int dischargeCount) {
        this.dischargeCount = dischargeCount;
    }


    /**
     * 电池状态
     */
    public int getStatus() {
        return this.status;
    }

    /**
     * 电池状态
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 电池健康度
     */
    public int getHealth() {
        return this.health;
    }

    /**
     * 电池健康度
     */
    public void setHealth(int health) {
        this.health = health;
    }

    /**
     * 充电周期
     */
    public int getChargeCycles() {
        return this.chargeCycles;
    }

    /**
     * 充电周期
     */
    public void setChargeCycles(int chargeCycles) {
        this.chargeCycles = chargeCycles;
    }

    /**
     * 经常充电温度
     */
    public int getTemperature() {
        return this.temperature;
    }

    /**
     * 经常充电温度
     */
    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public Extras getExtras() {
        return extras;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    public void addRecord(FeedTab feedTab) {
        // A null argument is ignored, so this method never adds null entries to the list.
        if (feedTab != null) {
            // The list is created lazily when the first record is accepted.
            if (this.recodes == null) {
                this.recodes = new ArrayList<FeedTab>();
            }
            this.recodes.add(feedTab);
        }
    }

    public List<FeedTab> getRecords() {

        // Returns the internal list, not a copy. It is null when no record was ever added, and
        // edits by the caller change this object's records.
        return this.recodes;
    }
}
