package com.jallenia.base.constants

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Keys of the MMKV store.
 */
object CacheKey {

    /** Whether today's welfare (lottery) daily task is done; the key carries the date, so it is new each day. */
    val todayWelfareTaskStatus: String
        get() = "welfare_task_status_" + SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(System.currentTimeMillis()))
}
