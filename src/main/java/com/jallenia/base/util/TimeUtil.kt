package com.jallenia.base.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object TimeUtil {

    /** Milliseconds of [time] read with [pattern]; -1 when it does not match. */
    fun string2Millis(time: String, pattern: String): Long {
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(time)?.time ?: -1L
        } catch (e: ParseException) {
            -1L
        }
    }

    /** Whether [millis] falls on today's calendar date (local time). */
    fun isToday(millis: Long): Boolean {
        val today = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }
        val day = Calendar.getInstance().apply { timeInMillis = millis }
        return today.get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
            today.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
    }
}
