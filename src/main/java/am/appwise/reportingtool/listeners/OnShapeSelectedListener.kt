package am.appwise.reportingtool.listeners

import am.appwise.reportingtool.utils.Shape

/**
 * The shape is passed as the same Shape that DrawingView draws.
 */
interface OnShapeSelectedListener {
    /**
     * Interface that called when user confirms a shape.
     *
     * @param shape selected shape.
     */
    fun onShapeSelected(shape: Shape)
}
