package com.jallenia.base.data.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A dream-dictionary group (table "jiemeng_group"). itemType (1 a group card, 2 the grid of all
 * groups) and keywordList are filled by the app.
 */
@Entity(tableName = "jiemeng_group")
data class JiemengGroup(
    @PrimaryKey
    var id: Int = 0,
    var name: String = ""
) : MultiItemEntity {

    @Ignore
    override var itemType: Int = 1

    @Ignore
    var keywordList: MutableList<JiemengKeyword> = ArrayList()
}
