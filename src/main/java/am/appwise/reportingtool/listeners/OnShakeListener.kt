package am.appwise.reportingtool.listeners

import android.support.v7.app.AppCompatActivity

/**
 * The activity may be null, so implementers must check it before using it.
 */
interface OnShakeListener {
    /**
     * Interface that triggered, when user shakes there devices.
     *
     * @param activity reference of the activity where onShake was called.
     */
    fun onShake(activity: AppCompatActivity?)
}
