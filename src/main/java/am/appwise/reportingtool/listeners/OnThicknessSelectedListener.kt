package am.appwise.reportingtool.listeners

/**
 * Thickness is a Float, matching the size stored in DrawingShape.
 */
interface OnThicknessSelectedListener {
    /**
     * Interface that called when user selects thickness for editing shape.
     *
     * @param thickness selected thickness.
     */
    fun onThicknessSelected(thickness: Float)
}
