package am.appwise.reportingtool.utils

import am.appwise.reportingtool.listeners.OnShakeListener
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import android.support.v7.app.AppCompatActivity

/**
 * Listens to the accelerometer between start and stop, and reports a shake when the acceleration
 * passes SHAKE_THRESHOLD_GRAVITY times gravity, at most once every SHAKE_GAP_MS.
 */
class ShakeDetector(private val activity: AppCompatActivity, private val onShakeListener: OnShakeListener) : SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var lastShakeTime = -SHAKE_GAP_MS

    fun start(sensorManager: SensorManager) {
        this.sensorManager = sensorManager
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI)
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
        sensorManager = null
    }

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        val gForce = Math.sqrt((x * x + y * y + z * z).toDouble()) / SensorManager.GRAVITY_EARTH
        if (gForce < SHAKE_THRESHOLD_GRAVITY) return

        // One movement gives a burst of readings over the threshold; only its first one counts.
        val now = SystemClock.elapsedRealtime()
        if (now - lastShakeTime < SHAKE_GAP_MS) return
        lastShakeTime = now
        onShakeListener.onShake(activity)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        const val SHAKE_THRESHOLD_GRAVITY = 2.7
        const val SHAKE_GAP_MS = 500L
    }
}
