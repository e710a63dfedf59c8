/*
 * Room database for HomeCacheEntity rows at schema version 1, with no exported schema. getHomeDao
 * returns one DAO, created by the lazy delegate on its first call.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.HomeCacheDao
import unnamed.HomeCacheEntity

@Database(entities = [HomeCacheEntity::class], version = 1, exportSchema = false)
abstract class HomeDatabase : RoomDatabase() {
    abstract fun homeDao(): HomeCacheDao
    private val homeDaoLazy = lazy { homeDao() }

    fun getHomeDao(): HomeCacheDao {
        return homeDaoLazy.value
    }
}
