package com.jallenia.base.data.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the home page list. Its position picks its card: 0 now, 2 hourly, 3 fifteen days,
 * 5 forty days, 6 life, 8 sunrise; 1, 4 and 7 are ad slots.
 */
class HomeWeatherItemData : MultiItemEntity {
    private var index = 0

    val position: Int
        get() = index

    override val itemType: Int
        get() = ITEM_TYPES.getOrElse(index) { 1 }

    fun setPosition(position: Int) {
        index = position
    }

    private companion object {
        val ITEM_TYPES = intArrayOf(0, 1, 2, 3, 1, 4, 5, 1, 6)
    }
}
