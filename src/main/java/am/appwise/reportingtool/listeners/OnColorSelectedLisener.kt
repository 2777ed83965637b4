package am.appwise.reportingtool.listeners

/**
 * The color is passed as an Int, the same form that DrawingShape stores.
 */
interface OnColorSelectedLisener {
    /**
     * Interface that called when user selects color.
     *
     * @param color selected color.
     */
    fun onColorSelected(color: Int)
}
