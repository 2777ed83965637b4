package am.appwise.reportingtool.view.dialog

import am.appwise.reportingtool.R
import am.appwise.reportingtool.ReportingTool

import android.app.Activity
import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.widget.RelativeLayout
import android.widget.SeekBar

/**
 * Shape-picker dialog. Its colors come from ReportingTool, so the layout's own colors are
 * overridden when the dialog is created.
 */
class AddShapeDialog(val activity: Activity) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initColors and initClicks, because every findViewById call
        // below depends on it.
        setContentView(R.layout.dialog_add_shape)
        initColors()
        initClicks()
    }

    private fun initColors() {
        findViewById<RelativeLayout>(R.id.root).setBackgroundColor(ReportingTool.getColorContentBackground())
        findViewById<AppCompatTextView>(R.id.title).setTextColor(ReportingTool.getColorSecondary())
        findViewById<AppCompatTextView>(R.id.positiveButton).setTextColor(ReportingTool.getColorAccent())
        findViewById<AppCompatTextView>(R.id.negativeButton).setTextColor(ReportingTool.getColorSecondary())
        // SRC_IN keeps the drawable's shape and alpha but replaces its color with the accent.
        findViewById<SeekBar>(R.id.shapeSize).progressDrawable.setColorFilter(ReportingTool.getColorAccent(), PorterDuff.Mode.SRC_IN)
        // SeekBar.getThumb exists only from API 16, so older devices keep the default thumb color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            findViewById<SeekBar>(R.id.shapeSize).thumb.setColorFilter(ReportingTool.getColorAccent(), PorterDuff.Mode.SRC_IN)
        }
    }

    private fun initClicks() {
        findViewById<AppCompatImageView>(R.id.arrow).setOnClickListener {
        }

        findViewById<AppCompatImageView>(R.id.square).setOnClickListener {
        }

        findViewById<AppCompatImageView>(R.id.circle).setOnClickListener {
        }

        findViewById<AppCompatImageView>(R.id.free).setOnClickListener {
        }

        findViewById<AppCompatImageView>(R.id.color).setOnClickListener {
        }

        findViewById<AppCompatTextView>(R.id.positiveButton).setOnClickListener {
            positiveButtonClick()
        }

        // Cancelling only dismisses the dialog. No listener is told.
        findViewById<AppCompatTextView>(R.id.negativeButton).setOnClickListener {
            dismiss()
        }
    }

    private fun positiveButtonClick() {

    }
}
