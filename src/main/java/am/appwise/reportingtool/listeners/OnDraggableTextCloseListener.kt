package am.appwise.reportingtool.listeners

import am.appwise.reportingtool.utils.DrawingText

/**
 * Both callbacks take a nullable DrawingText, so implementers must handle null on close and on
 * add.
 */
interface OnDraggableTextCloseListener {
    /**
     * Interface that triggered when draggable text was closed by user.
     *
     * @param drawingText reference to the text that was removed.
     */
    fun onClose(drawingText: DrawingText?)
    /**
     * Interface that triggered when draggable text was added by user.
     *
     * @param drawingText reference to the text that was added.
     */
    fun onAdd(drawingText: DrawingText?)
}
