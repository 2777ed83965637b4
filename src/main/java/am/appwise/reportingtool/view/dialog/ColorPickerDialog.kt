/*
 * Shows a dialog for choosing a color from nine preset swatches or from red, green and blue seek
 * bars, and reports the choice when confirmed. selectedColor is the shared state: preview writes
 * it and paints the preview frame. Swatch clicks go through preview and then triggerSeekBars,
 * while seek bar moves rebuild a hex string in selectColor that feeds preview. Setting seek bar
 * progress from code fires the same listeners, so the bars and the preview stay in step whichever
 * side changed. Set passes the last previewed color to onColorSelectedListener and closes, and
 * Cancel only closes.
 */
package am.appwise.reportingtool.view.dialog

import am.appwise.reportingtool.R
import am.appwise.reportingtool.ReportingTool
import am.appwise.reportingtool.listeners.OnColorSelectedLisener
import am.appwise.reportingtool.utils.fromHex
import am.appwise.reportingtool.utils.toHex

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.widget.FrameLayout
import android.widget.SeekBar

/**
 * Starts from the passed selectedColor, which onCreate shows in the preview and spreads onto the
 * seek bars.
 */
class ColorPickerDialog(val activity: Activity, private var selectedColor: Int) : Dialog(activity) {
    /**
     * Channel values mirroring the three seek bars, each limited to 0..255 by the bar maximum;
     * selectColor reads all three together, so each listener updates only its own field before
     * rebuilding the color.
     */
    private var redValue = 0
    private var greenValue = 0
    private var blueValue = 0
    /**
     * Invoked only by the Set button with the final color; when it is null the dialog still
     * dismisses, just without reporting anything.
     */
    var onColorSelectedListener: OnColorSelectedLisener? = null

    companion object {
        private val BLACK = "#000000"
        private val WHITE = "#ffffff"
        private val RED = "#ff0000"
        private val ORANGE = "#ff9000"
        private val YELLOW = "#ffcc00"
        private val GREEN = "#67d61d"
        private val LIGHT_BLUE = "#13f0f3"
        private val BLUE = "#222ed6"
        private val PURPLE = "#6213f3"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_color_picker)
        initColors()
        initStandardPalette()
        // Must run before triggerSeekBars: it sets max to 255, without which progress above the
        // SeekBar default maximum of 100 would be clamped, and it attaches the listeners that keep
        // the channel fields in sync.
        initSeekBars()
        initClicks()
        // preview runs first so selectedColor holds the start color, then triggerSeekBars moves
        // the bars, whose listeners rebuild that color through selectColor.
        preview(selectedColor)
        triggerSeekBars(selectedColor)
    }

    private fun initColors() {
        findViewById<ConstraintLayout>(R.id.root).setBackgroundColor(ReportingTool.colorContentBackground)
        findViewById<AppCompatTextView>(R.id.setColor).setTextColor(ReportingTool.colorAccent)
        findViewById<AppCompatTextView>(R.id.cancel).setTextColor(ReportingTool.colorSecondary)
    }

    private fun initStandardPalette() {
        findViewById<AppCompatImageView>(R.id.black).setColorFilter(Color.parseColor(BLACK))
        findViewById<AppCompatImageView>(R.id.white).setColorFilter(Color.parseColor(WHITE))
        findViewById<AppCompatImageView>(R.id.red).setColorFilter(Color.parseColor(RED))
        findViewById<AppCompatImageView>(R.id.orange).setColorFilter(Color.parseColor(ORANGE))
        findViewById<AppCompatImageView>(R.id.yellow).setColorFilter(Color.parseColor(YELLOW))
        findViewById<AppCompatImageView>(R.id.green).setColorFilter(Color.parseColor(GREEN))
        findViewById<AppCompatImageView>(R.id.lightBlue).setColorFilter(Color.parseColor(LIGHT_BLUE))
        findViewById<AppCompatImageView>(R.id.blue).setColorFilter(Color.parseColor(BLUE))
        findViewById<AppCompatImageView>(R.id.purple).setColorFilter(Color.parseColor(PURPLE))
    }

    private fun initSeekBars() {
        findViewById<SeekBar>(R.id.redSeekBar).max = 255
        findViewById<SeekBar>(R.id.greenSeekBar).max = 255
        findViewById<SeekBar>(R.id.blueSeekBar).max = 255
        findViewById<SeekBar>(R.id.redSeekBar).progressDrawable.setColorFilter(Color.parseColor(RED), PorterDuff.Mode.SRC_IN)
        findViewById<SeekBar>(R.id.greenSeekBar).progressDrawable.setColorFilter(Color.parseColor(GREEN), PorterDuff.Mode.SRC_IN)
        findViewById<SeekBar>(R.id.blueSeekBar).progressDrawable.setColorFilter(Color.parseColor(BLUE), PorterDuff.Mode.SRC_IN)

        // SeekBar.getThumb exists only from API 16, so on older devices the thumbs keep their
        // default tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            findViewById<SeekBar>(R.id.redSeekBar).thumb.setColorFilter(Color.parseColor(RED), PorterDuff.Mode.SRC_IN)
            findViewById<SeekBar>(R.id.greenSeekBar).thumb.setColorFilter(Color.parseColor(GREEN), PorterDuff.Mode.SRC_IN)
            findViewById<SeekBar>(R.id.blueSeekBar).thumb.setColorFilter(Color.parseColor(BLUE), PorterDuff.Mode.SRC_IN)
        }

        findViewById<SeekBar>(R.id.redSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                redValue = progress
                selectColor()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        findViewById<SeekBar>(R.id.greenSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                greenValue = progress
                selectColor()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        findViewById<SeekBar>(R.id.blueSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                blueValue = progress
                selectColor()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
    }

    private fun initClicks() {
        // Each swatch previews its color, which updates selectedColor, and then passes that same
        // value to triggerSeekBars so the bars jump to the swatch's channels.
        findViewById<AppCompatImageView>(R.id.black).setOnClickListener {
            preview(Color.parseColor(BLACK))
            triggerSeekBars(selectedColor)
        }

        findViewById<AppCompatImageView>(R.id.white).setOnClickListener {
            preview(Color.parseColor(WHITE))
            triggerSeekBars(selectedColor)
        }

        findViewById<AppCompatImageView>(R.id.red).setOnClickListener {
            preview(Color.parseColor(RED))
            triggerSeekBars(selectedColor)
        }

        findViewById<AppCompatImageView>(R.id.orange).setOnClickListener {
            preview(Color.parseColor(ORANGE))
            triggerSeekBars(selectedColor)
        }

        findViewById<AppCompatImageView>(R.id.yellow).setOnClickListener {
            preview(Color.parseColor(YELLOW))
            triggerSeekBars(selectedColor)
        }

        findViewById<AppCompatImageView>(R.id.green).setOnClickListener {
            preview(Color.parseColor(GREEN))
            triggerSeekBars(selectedColor)
        }

        findViewById<AppCompatImageView>(R.id.lightBlue).setOnClickListener {
            preview(Color.parseColor(LIGHT_BLUE))
            triggerSeekBars(selectedColor)
        }

        findViewById<AppCompatImageView>(R.id.blue).setOnClickListener {
            preview(Color.parseColor(BLUE))
            triggerSeekBars(selectedColor)
        }

        findViewById<AppCompatImageView>(R.id.purple).setOnClickListener {
            preview(Color.parseColor(PURPLE))
            triggerSeekBars(selectedColor)
        }

        findViewById<AppCompatTextView>(R.id.setColor).setOnClickListener {
            // Reports whatever preview last stored, whether it came from a swatch, a seek bar or
            // the starting color.
            onColorSelectedListener?.onColorSelected(selectedColor)
            dismiss()
        }

        findViewById<AppCompatTextView>(R.id.cancel).setOnClickListener { dismiss() }
    }

    /**
     * Joins the hex forms of the three channel fields after "#" and previews the parsed color; if
     * Color.parseColor throws IllegalArgumentException, the trace is printed and selectedColor
     * keeps its previous value.
     */
    private fun selectColor() {
        val colorHex = "#" + redValue.toHex() + greenValue.toHex() + blueValue.toHex()
        try {
            val color = Color.parseColor(colorHex)
            preview(color)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

    }

    /**
     * Every change to selectedColor after construction goes through here, which keeps the preview
     * frame and the reported color identical.
     */
    private fun preview(color: Int) {
        selectedColor = color
        findViewById<FrameLayout>(R.id.preview).setBackgroundColor(selectedColor)
    }

    /**
     * Splits an ARGB int into channels, for example preset green parses to 0xFF67D61D, whose
     * string "ff67d61d" becomes "67d61d", giving red 0x67=103, green 0xd6=214 and blue 0x1d=29.
     */
    private fun triggerSeekBars(color: Int) {
        val colorString = Integer.toHexString(color)
        // skip the alpha component, keep RRGGBB
        val colorHex = colorString.substring(2, colorString.length)
        redValue = colorHex.substring(0, 2).fromHex()
        greenValue = colorHex.substring(2, 4).fromHex()
        blueValue = colorHex.substring(4, 6).fromHex()

        // All three fields are set before any progress changes, because each change fires its
        // listener and selectColor, which reads all three fields; updating them one at a time
        // would preview mixes of old and new channels.
        findViewById<SeekBar>(R.id.redSeekBar).progress = redValue
        findViewById<SeekBar>(R.id.greenSeekBar).progress = greenValue
        findViewById<SeekBar>(R.id.blueSeekBar).progress = blueValue
    }
}
