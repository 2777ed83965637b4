package am.appwise.reportingtool.listeners

import am.appwise.reportingtool.utils.DrawingText

/**
 * The text argument is non-null, so callers must have a DrawingText before dismissing.
 */
interface DialogDismissListener {
    /**
     * Dialog dismiss listener, triggered when dialog dismissed.
     *
     * @param text reference to text object that was changed.
     */
    fun onTextDialogDismiss(text: DrawingText)
}
