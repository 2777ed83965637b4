/*
 * Provides a LinearLayout that is always vertical and clips its drawing to rounded corners with a
 * radius of AttachmentTextView.RADIUS plus 1. Every constructor forces the vertical orientation.
 * The clip bounds follow the view's size, and the clip path is rebuilt on each draw.
 */
package am.appwise.reportingtool.view.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout

class RoundedLinearLayout : LinearLayout {
    constructor(context: Context?) : super(context) {
        // The orientation is set in each constructor because they call different super
        // constructors rather than chaining to one another.
        orientation = LinearLayout.VERTICAL
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = LinearLayout.VERTICAL
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = LinearLayout.VERTICAL
    }

    private var rect: RectF? = null
    private val clipPath = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The rectangle covers the full view and is refreshed whenever the size changes.
        rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
    }

    override fun onDraw(canvas: Canvas?) {
        // The clip comes before super.onDraw, so the layout's own drawing is rounded, and it stays
        // on the canvas for anything drawn after it. With RADIUS at 15, the corner radius is 16.
        clipPath.reset()
        clipPath.addRoundRect(rect, AttachmentTextView.RADIUS + 1, AttachmentTextView.RADIUS + 1, Path.Direction.CW)
        canvas?.clipPath(clipPath)
        super.onDraw(canvas)
    }
}
