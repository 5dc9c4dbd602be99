package com.jallenia.base.data.bean

import java.io.Serializable

/** One life index on the home page; web entries open webUrl instead of the detail page. */
data class LifeInfoBean(
    var title: String? = null,
    var brief: String? = null,
    var umengKey: String? = null,
    var isWebPage: Boolean = false,
    var webUrl: String = ""
) : Serializable
