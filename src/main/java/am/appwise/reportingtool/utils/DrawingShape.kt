/*
 * Bundles a color int and a float size with a graphics Path.
 */
package am.appwise.reportingtool.utils

import android.graphics.Path

data class DrawingShape(
        val color: Int,
        val size: Float,
        val path: Path
)
