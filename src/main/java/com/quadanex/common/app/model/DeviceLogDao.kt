/*
 * Room DAO over the DeviceLogReq table that reads every stored log, inserts or overwrites entries,
 * and deletes one by its id.
 */
package com.quadanex.common.app.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quadanex.common.bean.DeviceLogReq

/**
 * Dao是一个接口，数据库底层能够自动对数据库执行CRUD（增删改查）操作。
 */
@Dao
interface DeviceLogDao {
    @Query("SELECT * FROM DeviceLogReq")
    fun getAllLog(): List<DeviceLogReq>

    /**
     * A key conflict replaces the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg users: DeviceLogReq)

    @Query("DELETE FROM DeviceLogReq WHERE id == :uid")
    fun deleteLogById(uid: Int)
}
