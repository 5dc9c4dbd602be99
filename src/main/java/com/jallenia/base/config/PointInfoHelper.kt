package com.jallenia.base.config

import com.jallenia.base.data.bean.PointInfoBean

/**
 * The user's point totals as last known in this run, shared by the pages that show or change them.
 */
object PointInfoHelper {

    var pointInfo = PointInfoBean()
}
