package am.appwise.reportingtool.listeners

import android.graphics.Bitmap

/**
 * The screenshot comes only with the down event; keep it if onTouchUp needs it.
 */
interface ForceTouchListener {
    /**
     * Function that called when user pressed down the screen
     *
     * @param drawing screenShot
     */
    fun onTouchDown(drawing: Bitmap)

    /**
     * Function that called when user removed finger off of the screen.
     */
    fun onTouchUp()
}
