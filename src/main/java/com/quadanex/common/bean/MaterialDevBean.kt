/*
 * A section-list row. isHeader overrides the SectionEntity flag the adapter uses to pick the head
 * or item layout, and materialDevData carries the fields for either kind; fields that row kind
 * does not use stay null.
 */
package com.quadanex.common.bean

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * One row of the consumables list by device (MaterialDevListAdapter): a head row for a device
 * (nickname, roomName) or one of its consumables (consumablesName, balance in percent).
 */
data class MaterialDevBean(
    override val isHeader: Boolean,
    val materialDevData: MaterialDevData
) : SectionEntity {
    data class MaterialDevData(
        val nickname: String? = null,
        val roomName: String? = null,
        val consumablesName: String? = null,
        val balance: Int? = null
    )
}
