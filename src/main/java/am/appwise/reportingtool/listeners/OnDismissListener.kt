package am.appwise.reportingtool.listeners

/**
 * Takes no arguments, so one implementation cannot tell which view was dismissed.
 */
interface OnDismissListener {
    /**
     * Dismiss listener triggered when dismissed.
     */
    fun onDismiss()
}
