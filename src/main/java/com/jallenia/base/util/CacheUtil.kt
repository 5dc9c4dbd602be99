/*
 * Reads and writes String, Boolean and Int values in the private SharedPreferences file "cache",
 * looking the file up through Utils.getApp on every call. Writes use apply, so they show in memory
 * at once and reach disk later.
 */
package com.jallenia.base.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Plain values kept in the app's SharedPreferences file "cache".
 */
object CacheUtil {

    private fun prefs(): SharedPreferences =
        Utils.getApp().getSharedPreferences("cache", Context.MODE_PRIVATE)

    fun getSharedPreferences(key: String): String? = prefs().getString(key, null)

    fun updateSharedPreferences(key: String, value: String?) {
        // Putting null removes the key.
        prefs().edit().putString(key, value).apply()
    }

    fun getSharedPreferencesBoolean(key: String, defValue: Boolean): Boolean = prefs().getBoolean(key, defValue)

    fun updateSharedPreferencesBoolean(key: String, value: Boolean) {
        prefs().edit().putBoolean(key, value).apply()
    }

    fun getSharedPreferencesInt(key: String, defValue: Int): Int = prefs().getInt(key, defValue)

    fun updateSharedPreferencesInt(key: String, value: Int) {
        prefs().edit().putInt(key, value).apply()
    }
}
