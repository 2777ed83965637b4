package am.appwise.reportingtool.listeners

/**
 * Takes no arguments, so implementers decide on their own what shake handling to stop.
 */
interface DisableShakeCallback {
    /**
     * Interface for shake callback.
     */
    fun disableShake()
}
