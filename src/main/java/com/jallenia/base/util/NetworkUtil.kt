/*
 * Reports connectivity from the system ConnectivityManager's activeNetworkInfo; a null value,
 * meaning no active network, counts as not connected.
 */
package com.jallenia.base.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {

    /** Whether a network is active and connected. */
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val manager = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }
}
