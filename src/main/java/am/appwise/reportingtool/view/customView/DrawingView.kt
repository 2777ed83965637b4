/*
 * Provides a freehand canvas that shows a background bitmap and keeps a history of strokes, texts
 * and shapes. Touch events build a smoothed Path. Lifting the finger freezes that path into a
 * DrawingShape with the current colour and thickness and appends it to allObjectsToDraw. undo and
 * redo move the last item between that list and undoObjectsToDraw, and any new touch clears the
 * redo list. onDraw paints white, then the bitmap at startMargin, then the stroke in progress,
 * then every stored item in order. getDrawing flattens all of this into a new bitmap.
 */
package am.appwise.reportingtool.view.customView

import am.appwise.reportingtool.R
import am.appwise.reportingtool.utils.DrawingShape
import am.appwise.reportingtool.utils.DrawingText
import am.appwise.reportingtool.utils.Shape
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class DrawingView : View {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        bitmapPaint.isAntiAlias = true

        drawingPaint.isAntiAlias = true
        drawingPaint.style = Paint.Style.STROKE
        drawingPaint.strokeCap = Paint.Cap.ROUND
        drawingPaint.color = drawingColor
        drawingPaint.strokeWidth = drawingThickness

        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.STROKE

    }

    var bitmap: Bitmap? = null
    private var touchX: Float = 0f
    private var touchY: Float = 0f
    /**
     * This is the x offset at which the bitmap is drawn; onDraw uses it with !!.
     */
    var startMargin: Float? = 0f

    private var drawingColor = Color.RED
    private var drawingThickness = 10f

    private val bitmapPaint = Paint()
    private val drawingPaint = Paint()
    private val textPaint = Paint()
    private var drawingPath: Path = Path()

    /**
     * This holds DrawingShape, DrawingText and Shape items in the order they were added. onDraw
     * picks how to paint each one by its type and skips any other type.
     */
    private var allObjectsToDraw = ArrayList<Any>()
    private var undoObjectsToDraw = ArrayList<Any>()


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Stored shapes change drawingPaint while they are drawn, so each frame first sets it back
        // to the current brush before drawing the stroke in progress.
        drawingPaint.color = drawingColor
        drawingPaint.strokeWidth = drawingThickness

        // background first
        canvas?.drawColor(ContextCompat.getColor(context, R.color.colorWhite))

        // image second
        canvas?.drawBitmap(bitmap, startMargin!!, 0f, bitmapPaint)

        // drawings third
        canvas?.drawPath(drawingPath, drawingPaint)

        allObjectsToDraw.forEach {
            when (it) {
                is DrawingShape -> {
                    drawingPaint.color = it.color
                    drawingPaint.strokeWidth = it.size

                    canvas?.drawPath(it.path, drawingPaint)
                }
                is DrawingText -> {
                    textPaint.color = it.textColor
                    // textSize is in pixels here. The x and y values are the start of the
                    // baseline, because drawText places text that way.
                    textPaint.textSize = it.textSize
                    // if bold, set bold
                    // if italic, set italic
                    // if bold + italic, both
                    // else plain
                    if (it.isBold && it.isItalic)
                        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                    else if (it.isBold)
                        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                    else if (it.isItalic)
                        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
                    else
                        textPaint.typeface = Typeface.DEFAULT


                    // underline on or off, keeping the other flags
                    textPaint.isUnderlineText = it.isUnderline

                    canvas?.drawText(it.text, it.x, it.y, textPaint)
                }
                is Shape -> when (it.type) {
                    // Type 0 is a fixed 100x100 px rounded square at the top-left, and type 1 is a
                    // circle of radius 100 at the view centre. Other type values draw nothing.
                    // Both use drawingPaint as the loop last left it.
                    0 -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            canvas?.drawRoundRect(0f, 0f, 100f, 100f, 15f, 15f, drawingPaint)
                        else {
                            val bounds = Rect(0, 0, 100, 100)
                            val rectF = RectF(bounds)

                            canvas?.drawRoundRect(rectF, 15f, 15f, drawingPaint)
                        }
                    }
                    1 -> canvas?.drawCircle(width / 2f, height / 2f, 100f, drawingPaint)
                }
            }
        }


    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val x = event?.x
        val y = event?.y

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStart(x!!, y!!)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                touchMove(x!!, y!!)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                touchUp(x!!, y!!)
                invalidate()
            }
        }
        // Returning true claims the gesture, so this view keeps receiving MOVE and UP after DOWN.
        return true
    }

    private fun touchStart(x: Float, y: Float) {
        // Starting a new stroke throws away everything undo had set aside, so redo cannot bring
        // back items once the history has moved on.
        undoObjectsToDraw.clear()

        drawingPath.moveTo(x, y)
        touchX = x
        touchY = y
    }

    private fun touchMove(x: Float, y: Float) {
        val dx = Math.abs(x - touchX)
        val dy = Math.abs(y - touchY)

        // Moves smaller than TOUCH_TOLERANCE on both axes are ignored, and the anchor stays where
        // it was. From the anchor (10,10), a move to (12,13) is skipped because 2 and 3 are below
        // 4. A move to (16,10) adds quadTo(10,10, 13,10), which curves toward the midpoint with
        // the old point as the control point.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            drawingPath.quadTo(touchX, touchY, (x + touchX) / 2, (y + touchY) / 2)
            touchX = x
            touchY = y
        }
    }

    private fun touchUp(x: Float, y: Float) {
        // The stroke is closed with a straight segment to the lift point, so the last few pixels
        // are not lost.
        drawingPath.lineTo(x, y)

        val drawingShape = DrawingShape(drawingColor, drawingThickness, drawingPath)
        allObjectsToDraw.add(drawingShape)

        // A fresh Path is needed because the stored DrawingShape keeps the old one, and later
        // touches would otherwise add to a finished stroke.
        drawingPath = Path()
    }

    fun setColor(drawingColor: Int) {
        this.drawingColor = drawingColor
    }

    fun setSize(size: Float) {
        drawingThickness = size
    }

    fun clearDrawings() {
        // Cleared items are not moved to the undo list, so redo cannot bring them back.
        allObjectsToDraw.clear()
        invalidate()
    }

    fun undo() {
        if (allObjectsToDraw.size >= 1) {
            // The most recent item is moved, not deleted, so redo can put it back on top.
            val item = allObjectsToDraw.removeAt(allObjectsToDraw.size - 1)
            undoObjectsToDraw.add(item)

            invalidate()
        } else Snackbar.make(this, R.string.no_undo, Snackbar.LENGTH_SHORT).show()
    }

    fun redo() {
        if (undoObjectsToDraw.size >= 1) {
            val item = undoObjectsToDraw.removeAt(undoObjectsToDraw.size - 1)
            allObjectsToDraw.add(item)

            invalidate()
        } else Snackbar.make(this, R.string.no_redo, Snackbar.LENGTH_SHORT).show()
    }

    fun getDrawing(): Bitmap {
        // The bitmap matches the view's current size, so the view must already be laid out;
        // createBitmap throws for a width or height of 0. draw() runs the full pipeline, including
        // the white background.
        val totalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(totalBitmap))
        return totalBitmap
    }

    /**
     * Unlike a touch stroke, adding text or a shape does not clear the redo list.
     */
    fun drawText(text: DrawingText) {
        allObjectsToDraw.add(text)
        invalidate()
    }

    fun drawShape(shape: Shape) {
        allObjectsToDraw.add(shape)
        invalidate()
    }

    companion object {
        private val TOUCH_TOLERANCE = 4f
    }

}
