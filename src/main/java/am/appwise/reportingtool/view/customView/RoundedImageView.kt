/*
 * Shows an image clipped to rounded corners with a radius of AttachmentTextView.RADIUS plus 1. The
 * bounds are taken when the size changes, and the clip is rebuilt before each draw.
 */
package am.appwise.reportingtool.view.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

class RoundedImageView : AppCompatImageView {

    constructor(context: Context?): super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var rect: RectF? = null
    private val clipPath = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The bounds are stored on resize so onDraw does not allocate a new rectangle on each
        // frame.
        rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
    }

    override fun onDraw(canvas: Canvas?) {
        // The clip is applied before super.onDraw, so the image itself is drawn inside the rounded
        // shape. With RADIUS at 15, the corner radius is 16.
        clipPath.reset()
        clipPath.addRoundRect(rect, AttachmentTextView.RADIUS + 1, AttachmentTextView.RADIUS + 1, Path.Direction.CW)
        canvas?.clipPath(clipPath)
        super.onDraw(canvas)
    }
}
