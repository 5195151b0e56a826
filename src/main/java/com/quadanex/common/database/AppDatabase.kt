/*
 * Room database holding one table of DeviceLogReq rows, reached through deviceLogDao. The
 * companion builds the single "db_conga" instance on first access and reads appContext then, so
 * that context must already be set. With the destructive fallback, raising the version without a
 * migration drops and recreates the table, and the stored logs are lost.
 */
package com.quadanex.common.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.quadanex.common.app.model.DeviceLogDao
import com.quadanex.common.bean.DeviceLogReq
import me.hgj.jetpackmvvm.base.appContext
import timber.log.Timber

@Database(entities = [DeviceLogReq::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun deviceLogDao(): DeviceLogDao

    companion object {

        @Volatile
        @get:JvmName("dataBaseValue")
        var dataBase: AppDatabase = Room.databaseBuilder<AppDatabase>(
            appContext,
            AppDatabase::class.java, "db_conga"
        ).addCallback(object : RoomDatabase.Callback() {
            // Runs only when the database file is first created, not on later opens.
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                Timber.d("onCreate: ${"db_conga"}")
            }
        }).fallbackToDestructiveMigration().build()

        fun getDataBase() = dataBase
    }
}
