package com.jallenia.base.data.bean

import java.io.Serializable

/** The user's saved cities. */
data class MyAddressBean(
    var list: MutableList<ItemAddressBean> = ArrayList()
) {
    data class ItemAddressBean(
        var areaId: Int = 0,
        var areaName: String = "",
        var areaLevel: Int = 0,
        var parentName: String = "",
        var lon: String = "",
        var lat: String = "",
        var skycon: String = "",
        var maxTemp: Int = 0,
        var minTemp: Int = 0,
        /** Non-zero when weather reminders are on for this city. */
        var defaultPush: Int = 0,
        var isSelect: Boolean = false,
        var isLocation: Boolean = false
    ) : Serializable
}
