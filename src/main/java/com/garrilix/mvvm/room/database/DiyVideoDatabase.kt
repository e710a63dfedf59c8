/*
 * Room database for DiyVideo rows at schema version 1, with no exported schema. getDiyVideoDao
 * returns one DAO, created by the lazy delegate on its first call.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.DiyVideo
import unnamed.DiyVideoDao

@Database(entities = [DiyVideo::class], version = 1, exportSchema = false)
abstract class DiyVideoDatabase : RoomDatabase() {
    abstract fun diyVideoDao(): DiyVideoDao
    private val diyVideoDaoLazy = lazy { diyVideoDao() }

    fun getDiyVideoDao(): DiyVideoDao {
        return diyVideoDaoLazy.value
    }
}
