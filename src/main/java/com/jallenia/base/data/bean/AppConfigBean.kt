package com.jallenia.base.data.bean

/** The app's remote configuration. */
data class AppConfigBean(
    var advertising: Int = 0,
    var withdrawParams: List<WithDrawItem> = ArrayList(),
    var earnCustomerSeconds: Long = 0L,
    var idiomExtraRewardParams: String? = null,
    var idiomDailyLimit: Int = 0,
    var nextInsertDelaySeconds: Int = 0,
    var nextInfoDelaySeconds: Int = 0,
    var newGiftMoney: String = ""
)
