/*
 * Robolectric tests of LocationUtil.requestLocation, which hands the system location service's fix
 * to a callback as an AMapLocation. With permission granted and the GPS provider enabled, a
 * simulated fix comes back as a success with its coordinates, and a later request gets that fix at
 * once. Without permission, the callback gets a permission error straight away. With permission
 * but no fix, it gets a location error after more than 14 and at most 15 seconds.
 */
package com.jallenia.base

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.amap.api.location.AMapLocation
import com.jallenia.base.util.LocationUtil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationUtilTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val manager = app.getSystemService(LocationManager::class.java)

    private fun gps(lat: Double, lon: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lon
        time = System.currentTimeMillis()
    }

    @Test
    fun theSystemFixIsHandedOnAsAnAMapLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        var first: AMapLocation? = null
        LocationUtil.requestLocation(app) { first = it }
        // No fix exists yet, so the callback must not have run.
        assertNull(first)
        shadowOf(manager).simulateLocation(gps(39.904989, 116.405285))
        // The fix reaches the callback through the main looper, which has to be idled first.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AMapLocation.LOCATION_SUCCESS, first!!.errorCode)
        assertEquals(39.904989, first!!.latitude, 1e-9)
        assertEquals(116.405285, first!!.longitude, 1e-9)
        // The simulated fix carries no address, so both district and city come back empty.
        assertEquals("", first!!.district.ifEmpty { first!!.city })

        // Once the device has a fix, the next request gets it at once.
        var second: AMapLocation? = null
        LocationUtil.requestLocation(app) { second = it }
        assertEquals(116.405285, second!!.longitude, 1e-9)
    }

    @Test
    fun noPermissionOrNoFixInTimeEndsInAnErrorCode() {
        var result: AMapLocation? = null
        LocationUtil.requestLocation(app) { result = it }
        // Permission is not granted, so the error arrives without any idling.
        assertEquals(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, result!!.errorCode)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        result = null
        LocationUtil.requestLocation(app) { result = it }
        // 14 seconds of idling is still short of the timeout, and one more second passes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14))
        assertNull(result)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(AMapLocation.ERROR_CODE_FAILURE_LOCATION, result!!.errorCode)
    }
}
