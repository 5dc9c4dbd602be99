package com.jallenia.base.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One of the 100 lots (table "sign", id = the lot's number 1..100). qianshi and shiyi hold JSON
 * arrays of strings, e.g. ["line 1","line 2"].
 */
@Entity(tableName = "sign")
data class Sign(
    @PrimaryKey
    var id: Int = 0,
    var biaoti: String? = null,
    @ColumnInfo(name = "jieshuo_biaoti")
    var jieshuoBiaoti: String? = null,
    var jixiong: String? = null,
    var xianji: String? = null,
    var jieqianshi: String? = null,
    var jieshuo: String? = null,
    var qianshi: String? = null,
    var shiyi: String? = null
)
