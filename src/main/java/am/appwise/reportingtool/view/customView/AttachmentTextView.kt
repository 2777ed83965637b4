/*
 * Builds a compact label with white, centred, single-line text that is cut with an ellipsis at the
 * end, drawn on a block in the library's accent colour. The block has square top corners and
 * rounded bottom corners. The corner size is shared through RADIUS, which the rounded container
 * views read to size their own clipping.
 */
package am.appwise.reportingtool.view.customView

import am.appwise.reportingtool.ReportingTool
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.os.Build
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity

class AttachmentTextView : AppCompatTextView {

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // setCornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so the zeros keep the top square and only the bottom is rounded by RADIUS.
        val drawable = PaintDrawable(ReportingTool.colorAccent)
        drawable.setCornerRadii(floatArrayOf(0f, 0f, 0f, 0f, RADIUS, RADIUS, RADIUS, RADIUS))

        setPadding(15, 15, 15, 15)
        setTextColor(Color.WHITE)
        // The background property setter is used from API 16, and the older setBackgroundDrawable
        // is used below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            background = drawable
        } else {
            setBackgroundDrawable(drawable)
        }
        gravity = Gravity.CENTER
        setSingleLine(true)
        ellipsize = TextUtils.TruncateAt.END
    }

    companion object {
        /**
         * This can be read anywhere but only set here; the rounded views add 1 or 5 to it to get
         * their clip radius.
         */
        var RADIUS = 15f
            private set
    }

}
