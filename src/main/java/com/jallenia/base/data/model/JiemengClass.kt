package com.jallenia.base.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/** A class of dream keywords within a group (table "jiemeng_class"); select is UI state. */
@Entity(tableName = "jiemeng_class")
data class JiemengClass(
    @PrimaryKey
    var id: Int = 0,
    @ColumnInfo(name = "group_id")
    var groupId: Int = 0,
    var name: String = ""
) {
    @Ignore
    var select: Boolean = false
}
