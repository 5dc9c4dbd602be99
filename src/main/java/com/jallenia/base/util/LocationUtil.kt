package com.jallenia.base.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.amap.api.location.AMapLocation

/**
 * The device's location through the system location service; a fix is handed on as AMapLocation.
 */
object LocationUtil {

    /** How long [requestLocation] waits for a first fix when the device has none yet. */
    private const val FIX_TIMEOUT_MS = 15_000L

    fun isLocationEnabled(): Boolean {
        val manager = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    /** Opens the system's location (GPS) settings. */
    fun openGpsSettings(context: Context) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * One fix, handed to [callback] on the main thread: the newest last known fix of the enabled
     * providers, else the first update within [FIX_TIMEOUT_MS]. errorCode is 0 for a fix; without
     * the location permission it is ERROR_CODE_FAILURE_LOCATION_PERMISSION, and with no provider
     * on or no fix in time ERROR_CODE_FAILURE_LOCATION.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation(context: Context, callback: (AMapLocation) -> Unit) {
        val app = context.applicationContext
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(app, it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) {
            callback(failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission"))
            return
        }
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = manager.getProviders(true).filter { it != LocationManager.PASSIVE_PROVIDER }
        if (providers.isEmpty()) {
            callback(failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "location service is off"))
            return
        }
        val last = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        if (last != null) {
            callback(fix(last))
            return
        }
        val handler = Handler(Looper.getMainLooper())
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                manager.removeUpdates(this)
                handler.removeCallbacksAndMessages(null)
                callback(fix(location))
            }
        }
        handler.postDelayed({
            manager.removeUpdates(listener)
            callback(failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no fix in time"))
        }, FIX_TIMEOUT_MS)
        providers.forEach { manager.requestLocationUpdates(it, 0L, 0f, listener, Looper.getMainLooper()) }
    }

    private fun fix(location: Location): AMapLocation = AMapLocation(location).apply {
        errorCode = AMapLocation.LOCATION_SUCCESS
        if (city == null) city = ""
        if (district == null) district = ""
    }

    private fun failure(code: Int, info: String): AMapLocation = AMapLocation("").apply {
        errorCode = code
        errorInfo = info
        city = ""
        district = ""
    }
}
