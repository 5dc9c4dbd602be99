package com.jallenia.base.data.bean

/** Membership state and the packages on sale. */
data class VipInfoBean(
    var isMember: Int = 0,
    var memberType: Int = 0,
    /** Expiry in epoch milliseconds, null when never a member. */
    var memberExceedTime: Long? = null,
    var priceList: MutableList<ItemVipPackage>? = null
) {
    data class ItemVipPackage(
        var type: String = "",
        var price: Double = 0.0,
        var fakePrice: Double = 0.0,
        var notice: String = "",
        var select: Boolean = false
    )
}
