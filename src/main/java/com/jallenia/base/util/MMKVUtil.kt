package com.jallenia.base.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store (MMKV's API), kept in the SharedPreferences file "mmkv". A value keeps
 * its type: [get] reads a key as the type of its default value.
 */
object MMKVUtil {

    private fun prefs(): SharedPreferences =
        Utils.getApp().getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    fun save(key: String, value: Any?) {
        val editor = prefs().edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun get(key: String, defaultValue: Any): Any {
        val prefs = prefs()
        return when (defaultValue) {
            is String -> prefs.getString(key, defaultValue) ?: defaultValue
            is Int -> prefs.getInt(key, defaultValue)
            is Long -> prefs.getLong(key, defaultValue)
            is Boolean -> prefs.getBoolean(key, defaultValue)
            is Float -> prefs.getFloat(key, defaultValue)
            else -> prefs.getString(key, null) ?: defaultValue
        }
    }
}
