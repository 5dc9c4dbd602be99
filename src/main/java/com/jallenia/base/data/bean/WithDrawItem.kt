package com.jallenia.base.data.bean

/** One withdraw option of the app config: the cash [money] (yuan) and the points it takes. */
data class WithDrawItem(
    var money: String = "",
    var point: Int = 0
)
