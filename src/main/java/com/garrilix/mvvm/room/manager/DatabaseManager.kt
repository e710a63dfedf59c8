/*
 * Keeps one lazily built Room database per file and hands out their DAOs. The builder functions
 * and close are all synchronized on this object, so concurrent first calls share one instance and
 * no builder runs while close is clearing fields. After close, the next DAO call builds the
 * database again.
 */
package com.garrilix.mvvm.room.manager

import android.content.Context
import androidx.room.Room
import com.garrilix.common.app.AppKT
import com.garrilix.mvvm.room.database.BatteryDatabase
import com.garrilix.mvvm.room.database.DiyVideoDatabase
import com.garrilix.mvvm.room.database.HomeDatabase
import unnamed.BatteryDao
import unnamed.DiyVideoDao
import unnamed.HomeCacheDao

/**
 * The app's Room databases behind one entry: callers write
 * `DatabaseManager.database().batteryDao()`, `.diyVideoDao()`, `.cacheDao()`. Each database is opened on first
 * use with the application context ([init] may set it earlier, e.g. in tests).
 */
object DatabaseManager {

    private const val BATTERY_DB_NAME = "battery.db"
    private const val DIY_VIDEO_DB_NAME = "diy_video.db"
    private const val HOME_DB_NAME = "home_cache.db"

    @Volatile
    private var appContext: Context? = null

    @Volatile
    private var batteryDb: BatteryDatabase? = null

    @Volatile
    private var diyVideoDb: DiyVideoDatabase? = null

    @Volatile
    private var homeDb: HomeDatabase? = null

    /** Sets the context the databases are opened with. */
    @JvmStatic
    fun init(context: Context) {
        // Falls back to the given context when it has no application context.
        appContext = context.applicationContext ?: context
    }

    /**
     * database() and getDatabase() both return this object, so call chains read as though a
     * database were returned.
     */
    @JvmStatic
    fun database(): DatabaseManager = this

    @JvmStatic
    fun getDatabase(): DatabaseManager = this

    fun batteryDao(): BatteryDao = batteryDatabase().getBatteryDao()

    fun diyVideoDao(): DiyVideoDao = diyVideoDatabase().getDiyVideoDao()

    /** The cached home-page data (one row). */
    fun cacheDao(): HomeCacheDao = homeDatabase().getHomeDao()

    /**
     * Closes the open databases; the next call opens them again from their files.
     */
    @Synchronized
    fun close() {
        // Each field is cleared right after its database closes, so the next builder call finds
        // null and opens a new instance.
        batteryDb?.close()
        batteryDb = null
        diyVideoDb?.close()
        diyVideoDb = null
        homeDb?.close()
        homeDb = null
    }

    @Synchronized
    private fun batteryDatabase(): BatteryDatabase {
        // Returns the stored database, or builds one and stores it through also before the lock is
        // released; queries on it are allowed on the main thread.
        return batteryDb ?: Room.databaseBuilder(context(), BatteryDatabase::class.java, BATTERY_DB_NAME)
            .allowMainThreadQueries()
            .build()
            .also { batteryDb = it }
    }

    @Synchronized
    private fun diyVideoDatabase(): DiyVideoDatabase {
        return diyVideoDb ?: Room.databaseBuilder(context(), DiyVideoDatabase::class.java, DIY_VIDEO_DB_NAME)
            .allowMainThreadQueries()
            .build()
            .also { diyVideoDb = it }
    }

    @Synchronized
    private fun homeDatabase(): HomeDatabase {
        return homeDb ?: Room.databaseBuilder(context(), HomeDatabase::class.java, HOME_DB_NAME)
            .allowMainThreadQueries()
            .build()
            .also { homeDb = it }
    }

    /**
     * When init was never called, the app object's context is taken and cached on first use.
     */
    private fun context(): Context = appContext ?: AppKT.app.context.also { appContext = it }
}
