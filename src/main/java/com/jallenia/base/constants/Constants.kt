package com.jallenia.base.constants

import com.jallenia.base.data.net.RetrofitClient

object Constants {

    /** Municipalities: a place of this name is added as a city as it is, not opened a level down. */
    val MUNICIPALITY_ARR = arrayOf("北京市", "天津市", "上海市", "重庆市")

    /**
     * The life-index types, in the order of the server's life list; each entry's umengKey is both
     * its analytics event and the lifeIndexType the detail page loads.
     */
    val LIFE_UMENG_KEY = arrayOf("airing", "umbrella", "travel", "fishing", "dressing", "uv", "flu", "morningSport")

    /** The four life web pages (task centre tiles, life grid), served beside the backend. */
    val LIFE_WEB_URL: Array<String>
        get() = Array(4) { RetrofitClient.baseUrl() + "life/web/$it" }
}
