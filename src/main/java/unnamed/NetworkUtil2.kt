/*
 * Reports whether the device currently has a connected active network, using the system
 * connectivity service.
 */
package unnamed

import android.Manifest.permission.ACCESS_NETWORK_STATE
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.annotation.RequiresPermission

/**
 * 网络工具类
 */
object NetworkUtil2 {

    @RequiresPermission(ACCESS_NETWORK_STATE)
    private fun getActiveNetworkInfo(context: Context): NetworkInfo? {
        return (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
    }

    /**
     * 判断网络连接是否可用
     */
    @RequiresPermission(ACCESS_NETWORK_STATE)
    fun isNetworkConnected(context: Context): Boolean {
        val info = getActiveNetworkInfo(context)
        // Returns false both when there is no active network and when one exists but is not yet
        // connected.
        return info != null && info.isConnected
    }
}
