/*
 * Room database for BatteryEntity rows at schema version 1, with no exported schema. getBatteryDao
 * returns one DAO, created by the lazy delegate on its first call.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.BatteryDao
import unnamed.BatteryEntity

@Database(entities = [BatteryEntity::class], version = 1, exportSchema = false)
abstract class BatteryDatabase : RoomDatabase() {
    abstract fun batteryDao(): BatteryDao

    private val batteryDaoLazy = lazy { batteryDao() }
    fun getBatteryDao(): BatteryDao {
        return batteryDaoLazy.value
    }
}
