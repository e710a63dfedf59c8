package unnamed

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One day's charging record: the battery receiver inserts a row for the first session of a day
 * and updates that row's session count on later sessions of the same day.
 */
@Entity(tableName = "battery")
class BatteryEntity() {
    /**
     * Room assigns the id on insert, and 0 means not yet saved.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    /** When the record was made (ms); the receiver compares it with today. */
    var time: Long = 0L
    var powerConsumption: Int = 0
    var chargingCapacity: Int = 0
    var todayChargingNum: Int = 0

    /**
     * Room ignores this constructor; it stamps the creation time when called.
     */
    @Ignore
    constructor(powerConsumption: Int, chargingCapacity: Int, todayChargingNum: Int) : this() {
        time = System.currentTimeMillis()
        this.powerConsumption = powerConsumption
        this.chargingCapacity = chargingCapacity
        this.todayChargingNum = todayChargingNum
    }
}
