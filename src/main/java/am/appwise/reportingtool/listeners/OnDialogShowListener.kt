package am.appwise.reportingtool.listeners

/**
 * Told each time the reporting dialog is shown, by a shake or by showDialog.
 */
interface OnDialogShowListener {
    /**
     * Dialog show listener, triggered when the dialog is shown.
     */
    fun onShow()
}
