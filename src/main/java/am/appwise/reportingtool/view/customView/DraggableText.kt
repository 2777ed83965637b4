/*
 * Builds an editable preview of a DrawingText: a centred styled label with a delete icon and a
 * confirm icon on its end side. Callers pass the text model in through setDrawingText, which
 * copies its colour, size and style flags onto the label. Tapping either icon passes that same
 * model back through onDraggableTextCloseListener, as onClose for delete or onAdd for confirm, so
 * the owner can drop it or commit it.
 */
package am.appwise.reportingtool.view.customView

import am.appwise.reportingtool.R
import am.appwise.reportingtool.listeners.OnDraggableTextCloseListener
import am.appwise.reportingtool.utils.DrawingText
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.support.v4.view.ViewCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class DraggableText : FrameLayout {

    /**
     * If this is unset, icon taps do nothing.
     */
    var onDraggableTextCloseListener: OnDraggableTextCloseListener? = null

    private val remove = ImageView(context)
    private val add = ImageView(context)
    private val text = TextView(context)
    /**
     * This stays null until setDrawingText is called, and the listener receives it as it is.
     */
    private var drawingText : DrawingText? = null
    private val rect = Rect()

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        with(remove) {
            // The delete icon is 60x60 px and pinned to the top end corner.
            val params = FrameLayout.LayoutParams(60, 60)
            params.gravity = Gravity.END

            layoutParams = params

            setImageResource(R.drawable.ic_delete_forever_black_24dp)
            setOnClickListener { onRemoveClick() }
            ViewCompat.setElevation(remove, 10f)
        }

        with(add) {
            // The confirm icon is 50x50 px on the end side, pushed 100 px down so it sits below
            // the delete icon.
            val params = FrameLayout.LayoutParams(50, 50)
            params.gravity = Gravity.END
            params.topMargin = 100

            layoutParams = params

            setImageResource(R.drawable.ic_check_circle_black_24dp)
            setOnClickListener { onAddClick() }
            ViewCompat.setElevation(add, 10f)
        }

        with(text) {
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            // marginStart and marginEnd exist from API 17, so older devices fall back to the left
            // and right margins. The 50 px on each side keeps the centred label clear of the icon
            // column.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.marginEnd = 50
            } else {
                params.rightMargin = 50
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.marginStart = 50
            } else {
                params.leftMargin = 50
            }
            layoutParams = params

            // The label's elevation of 9 is below the icons' 10, so the icons are drawn over it if
            // they overlap.
            ViewCompat.setElevation(this, 9f)
        }

        addView(text)
        addView(add)
        addView(remove)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // measures against the size of rect instead of the given specs
        super.onMeasure(rect.width(), rect.height())
    }

    fun setDrawingText(drawingText: DrawingText) {
        this.drawingText = drawingText

        text.setTextColor(drawingText.textColor)
        text.text = drawingText.text
        // The model's size is divided by 2.5 for the preview, so 50 becomes 20. TextView's setter
        // reads this value as sp, while DrawingView passes the full value to Paint as pixels.
        text.textSize = drawingText.textSize / 2.5f

        // if bold, set bold
        val ss = SpannableString(text.text)
        if (drawingText.isBold) {
            // Each span covers the whole string from 0 to its length. Bold and italic are separate
            // StyleSpans, so both can apply together.
            ss.setSpan(StyleSpan(Typeface.BOLD), 0, ss.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        // if italic, set italic
        if (drawingText.isItalic) {
            ss.setSpan(StyleSpan(Typeface.ITALIC), 0, ss.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        // if underline, set underline
        if (drawingText.isUnderline) {
            ss.setSpan(UnderlineSpan(), 0, ss.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        text.text = ss
        // A new size or style can change the label's measured size, so the layout is redone as
        // well as redrawn.
        requestLayout()

        invalidate()
    }

    private fun onAddClick() {
        onDraggableTextCloseListener?.onAdd(drawingText)
    }

    private fun onRemoveClick() {
        onDraggableTextCloseListener?.onClose(drawingText)
    }

}
