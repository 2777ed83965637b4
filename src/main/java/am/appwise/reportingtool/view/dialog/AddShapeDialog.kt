/*
 * Lets the user choose a shape and confirm it. Tapping the square or circle image stores a Shape
 * with type 0 or 1, and a later tap replaces the earlier one. The positive button passes the
 * stored Shape to onShapeSelectedListener and then closes the dialog. Colours are read from
 * ReportingTool's shared colour values once in onCreate, after the layout is set and before the
 * click handlers are wired.
 */
package am.appwise.reportingtool.view.dialog

import am.appwise.reportingtool.R
import am.appwise.reportingtool.ReportingTool
import am.appwise.reportingtool.listeners.OnShapeSelectedListener
import am.appwise.reportingtool.utils.Shape

import android.app.Activity
import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.widget.RelativeLayout
import android.widget.SeekBar

class AddShapeDialog(val activity: Activity) : Dialog(activity) {

    /**
     * Assigned by the caller before the user confirms; if it is still null, confirming only closes
     * the dialog.
     */
    var onShapeSelectedListener: OnShapeSelectedListener? = null

    /**
     * Null until a square or circle is tapped; DrawingView draws type 0 as a square, 1 as a circle.
     */
    private var shape: Shape? = null

    /**
     * setContentView has to run before initColors and initClicks, because both look up views by id
     * in the inflated layout and would get no views before it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_add_shape)
        initColors()
        initClicks()
    }

    private fun initColors() {
        findViewById<RelativeLayout>(R.id.root).setBackgroundColor(ReportingTool.colorContentBackground)
        findViewById<AppCompatTextView>(R.id.title).setTextColor(ReportingTool.colorSecondary)
        findViewById<AppCompatTextView>(R.id.positiveButton).setTextColor(ReportingTool.colorAccent)
        findViewById<AppCompatTextView>(R.id.negativeButton).setTextColor(ReportingTool.colorSecondary)
        // SRC_IN keeps the track drawable's shape and replaces its colour with the accent colour.
        findViewById<SeekBar>(R.id.shapeSize).progressDrawable.setColorFilter(ReportingTool.colorAccent, PorterDuff.Mode.SRC_IN)
        // SeekBar.getThumb exists only from API 16 (Jelly Bean), so older devices keep the default
        // thumb colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            findViewById<SeekBar>(R.id.shapeSize).thumb.setColorFilter(ReportingTool.colorAccent, PorterDuff.Mode.SRC_IN)
        }
    }

    private fun initClicks() {
        findViewById<AppCompatImageView>(R.id.arrow).setOnClickListener {
        }

        // The choice is not reported here; it is only stored until the positive button is pressed.
        findViewById<AppCompatImageView>(R.id.square).setOnClickListener {
            shape = Shape(0)
        }

        findViewById<AppCompatImageView>(R.id.circle).setOnClickListener {
            shape = Shape(1)
        }

        findViewById<AppCompatImageView>(R.id.free).setOnClickListener {
        }

        findViewById<AppCompatImageView>(R.id.color).setOnClickListener {
        }

        findViewById<AppCompatTextView>(R.id.positiveButton).setOnClickListener {
            positiveButtonClick()
        }

        findViewById<AppCompatTextView>(R.id.negativeButton).setOnClickListener {
            dismiss()
        }
    }

    private fun positiveButtonClick() {
        // Nothing is reported when no shape was tapped or no listener is set, so confirming then
        // acts like cancel.
        shape?.let { onShapeSelectedListener?.onShapeSelected(it) }
        dismiss()
    }
}
