/*
 * Clips its content to a rectangle with rounded corners whose radius is AttachmentTextView.RADIUS
 * plus 5. The rectangle is rebuilt only when the size changes, while the clip path is rebuilt on
 * each draw.
 */
package am.appwise.reportingtool.view.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

class RoundedFrameLayout : FrameLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var rect: RectF? = null
    private val clipPath = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // This is recomputed on every resize so the clip always matches the current bounds.
        rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
    }

    override fun onDraw(canvas: Canvas?) {
        // The clip is set after this layout's own onDraw, so it only affects what is drawn later
        // on this canvas, such as the children.
        super.onDraw(canvas)
        clipPath.reset()
        // With RADIUS at 15, the corner radius here is 20.
        clipPath.addRoundRect(rect, AttachmentTextView.RADIUS + 5, AttachmentTextView.RADIUS + 5, Path.Direction.CW)
        canvas?.clipPath(clipPath)
    }
}
