package com.jallenia.base.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A dream keyword (table "jiemeng_keyword") with its interpretation. */
@Entity(tableName = "jiemeng_keyword")
data class JiemengKeyword(
    @PrimaryKey
    var id: Int = 0,
    @ColumnInfo(name = "class_id")
    var classId: Int = 0,
    var keyword: String = "",
    var content: String = ""
)
