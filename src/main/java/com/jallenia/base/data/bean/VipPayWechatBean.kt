package com.jallenia.base.data.bean

/** The WeChat pay request of an order. */
data class VipPayWechatBean(
    var appId: String = "",
    var partnerId: String = "",
    var prepayId: String = "",
    var packageValue: String = "",
    var nonceStr: String = "",
    var timeStamp: String = "",
    var sign: String = ""
)
