/*
 * Room database for MusicDownloadEntity rows at schema version 1, with no exported schema. Room
 * generates the implementation of musicDao.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.MusicDownloadDao
import unnamed.MusicDownloadEntity

@Database(entities = [MusicDownloadEntity::class], version = 1, exportSchema = false)
abstract class DownloadDatabase  : RoomDatabase() {
    abstract fun musicDao(): MusicDownloadDao
    private val  musicDaoLazy = lazy { musicDao() }
}
