/*
 * Feeds CompassSensor with Robolectric sensor events and records each heading its listener
 * receives. No heading comes until both the accelerometer and the magnetic field have reported;
 * after that, each field reading adds one heading. Once stop has been called, further events add
 * nothing.
 */
package com.jallenia.weather.ui.calendar

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import unnamed.CompassSensor

/** The heading the compass dial turns to, from the accelerometer and the magnetic field. */
@RunWith(RobolectricTestRunner::class)
class CompassHeadingTest {

    @Test
    fun aFlatDeviceReadsItsHeadingFromTheFieldOnceBothSensorsReport() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val manager = shadowOf(sensorManager)
        manager.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        manager.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
        // Every heading the listener receives, in order.
        val headings = ArrayList<Float>()
        val compass = CompassSensor(context)
        compass.setOrientationListener { headings.add(it) }
        compass.start()

        fun send(type: Int, x: Float, y: Float, z: Float) {
            manager.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensorManager.getDefaultSensor(type)).setValues(floatArrayOf(x, y, z)).build()
            )
        }
        // Gravity on z alone means the device lies flat, face up.
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f)
        // An accelerometer reading alone gives no heading.
        assertEquals(0, headings.size)
        // The field's horizontal part along the device's top: it faces north.
        send(Sensor.TYPE_MAGNETIC_FIELD, 0f, 30f, -40f)
        // Along the device's right side: the top faces west.
        send(Sensor.TYPE_MAGNETIC_FIELD, 30f, 0f, -40f)
        // Each heading is rounded and taken modulo 360, so a reading that rounds to 360 counts as
        // 0; the expected headings are 0 and 270.
        assertEquals(listOf(0f, 270f), headings.map { Math.round(it).toFloat() % 360f })

        // After stop, the extra field event leaves the count at two.
        compass.stop()
        send(Sensor.TYPE_MAGNETIC_FIELD, 0f, 30f, -40f)
        assertEquals(2, headings.size)
    }
}
