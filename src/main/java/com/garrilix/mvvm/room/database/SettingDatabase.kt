/*
 * Room database for SettingEntity rows at schema version 1. Room generates the writeDao
 * implementation that reads and writes them.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.SettingEntity
import unnamed.WriteDao

@Database(entities = [SettingEntity::class], version = 1, exportSchema = false)
abstract class SettingDatabase : RoomDatabase() {
    abstract fun writeDao(): WriteDao
    private val settingDaoLazy = lazy { writeDao() }
}
