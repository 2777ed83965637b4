/*
 * Lets the user choose a brush thickness from 0 to 50 with a seek bar and report it. onCreate sets
 * the colours, then sets up the bar and label from the current thickness value. Each move of the
 * bar updates both thickness and the label. "Set size" passes thickness to
 * onThicknessSelectedListener and closes the dialog, while cancel only closes it.
 */
package am.appwise.reportingtool.view.dialog

import am.appwise.reportingtool.R
import am.appwise.reportingtool.ReportingTool
import am.appwise.reportingtool.listeners.OnThicknessSelectedListener

import android.app.Activity
import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.widget.LinearLayout
import android.widget.SeekBar

class BrushThicknessDialog(val activity: Activity) : Dialog(activity) {

    /**
     * Should be set by the caller before the dialog is first shown, because onCreate reads it once
     * to set up the bar and label; after that, every move of the bar overwrites it.
     */
    var thickness = 0f
    var onThicknessSelectedListener: OnThicknessSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_brush_thikness)
        initColors()

        // max is set before progress, so a preset above 50 is clamped to 50. With thickness 80,
        // the bar sits at 50, the label shows "80", and 80 stays in thickness until the bar is
        // moved.
        findViewById<SeekBar>(R.id.brushSizeSeekBar).max = 50
        // The listener is added only after this line, so this assignment does not change
        // thickness. A value such as 12.7 shows as 12 but is reported as 12.7 unless the bar is
        // moved.
        findViewById<SeekBar>(R.id.brushSizeSeekBar).progress = thickness.toInt()
        findViewById<AppCompatTextView>(R.id.brushSizeText).text = thickness.toInt().toString()

        findViewById<SeekBar>(R.id.brushSizeSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is a whole number, so the reported thickness is always whole after any
                // move.
                thickness = progress.toFloat()
                findViewById<AppCompatTextView>(R.id.brushSizeText).text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        findViewById<AppCompatTextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }

        findViewById<AppCompatTextView>(R.id.setSize).setOnClickListener {
            selectSize()
        }
    }

    private fun initColors() {
        findViewById<LinearLayout>(R.id.root).setBackgroundColor(ReportingTool.colorContentBackground)
        findViewById<AppCompatTextView>(R.id.title).setTextColor(ReportingTool.colorSecondary)
        findViewById<AppCompatTextView>(R.id.brushSizeText).setTextColor(ReportingTool.colorSecondary)

        findViewById<AppCompatTextView>(R.id.setSize).setTextColor(ReportingTool.colorAccent)
        findViewById<AppCompatTextView>(R.id.cancel).setTextColor(ReportingTool.colorSecondary)

        findViewById<SeekBar>(R.id.brushSizeSeekBar).progressDrawable.setColorFilter(ReportingTool.colorAccent, PorterDuff.Mode.SRC_IN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            findViewById<SeekBar>(R.id.brushSizeSeekBar).thumb.setColorFilter(ReportingTool.colorAccent, PorterDuff.Mode.SRC_IN)
        }
    }

    private fun selectSize() {
        // The listener gets the value only here; moving the bar and then cancelling reports
        // nothing.
        onThicknessSelectedListener?.onThicknessSelected(thickness)
        dismiss()
    }
}
