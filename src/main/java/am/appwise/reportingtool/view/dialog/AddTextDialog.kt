/*
 * Collects a text string together with a colour and bold, italic and underline flags, then hands
 * the result back as a DrawingText. Each edit to the field rebuilds a SpannableString from the
 * current text. The style buttons flip a flag and add or remove one shared span over the whole
 * text, then write the spannable back into the field. The colour button opens a ColorPickerDialog
 * with this dialog as its listener, and onColorSelected updates the stored colour and its
 * previews. Confirming builds a DrawingText from the plain text, the colour and the three flags,
 * and passes it to dialogDismissListener.
 */
package am.appwise.reportingtool.view.dialog

import am.appwise.reportingtool.R
import am.appwise.reportingtool.ReportingTool
import am.appwise.reportingtool.listeners.DialogDismissListener
import am.appwise.reportingtool.listeners.OnColorSelectedLisener
import am.appwise.reportingtool.utils.DrawingText
import am.appwise.reportingtool.view.customView.RoundedLinearLayout

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.RelativeLayout

class AddTextDialog(val activity: Activity) : Dialog(activity), OnColorSelectedLisener {

    /**
     * Receives the DrawingText only on confirm; the negative button closes the dialog without
     * calling it.
     */
    var dialogDismissListener: DialogDismissListener? = null

    /**
     * Each flag flips on every press of its button, even before any text is typed, so the chosen
     * style still reaches the DrawingText when spannable is null.
     */
    private var isBold = false
    private var isItalic = false
    private var isUnderline = false

    /**
     * Null until the field's text first changes; while it is null, the style buttons change only
     * their flags and not the visible text.
     */
    private var spannable: SpannableString? = null

    /**
     * The starting colour. It tints the colour icon and the text in initField and is the initial
     * colour passed to ColorPickerDialog.
     */
    private var selectedColor = Color.WHITE

    /**
     * One instance per style is kept so that removeSpan can be given the same object that setSpan
     * attached earlier.
     */
    private val boldSpan = StyleSpan(Typeface.BOLD)
    private val italicSpan = StyleSpan(Typeface.ITALIC)
    private val underlineSpan = UnderlineSpan()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_add_text)
        initColors()
        initField()
        initClicks()
    }

    private fun initColors() {
        findViewById<RelativeLayout>(R.id.root).setBackgroundColor(ReportingTool.colorContentBackground)
        findViewById<AppCompatTextView>(R.id.title).setTextColor(ReportingTool.colorSecondary)
        findViewById<AppCompatTextView>(R.id.positiveButton).setTextColor(ReportingTool.colorAccent)
        findViewById<AppCompatTextView>(R.id.negativeButton).setTextColor(ReportingTool.colorSecondary)

        // getDrawable may return null, hence the safe call; the drawable is tinted with
        // colorPrimaryLight and becomes the text box background.
        val bg = ContextCompat.getDrawable(activity, R.drawable.bg_shapes_window)
        bg?.setColorFilter(ReportingTool.colorPrimaryLight, PorterDuff.Mode.SRC_IN)

        // View.setBackground was added in API 16; earlier versions need the older
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            findViewById<RoundedLinearLayout>(R.id.textLayoutRoot).background = bg
        } else {
            findViewById<RoundedLinearLayout>(R.id.textLayoutRoot).setBackgroundDrawable(bg)
        }
    }

    private fun initField() {
        findViewById<AppCompatImageView>(R.id.color).setColorFilter(selectedColor)
        findViewById<TextInputEditText>(R.id.text).setTextColor(selectedColor)
        findViewById<View>(R.id.line).setBackgroundColor(ReportingTool.colorAccent)

        // The underline view shows the accent colour while the field has focus and the secondary
        // colour otherwise, matching the accent set just above.
        findViewById<TextInputEditText>(R.id.text).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                findViewById<View>(R.id.line).setBackgroundColor(ReportingTool.colorAccent)
            } else {
                findViewById<View>(R.id.line).setBackgroundColor(ReportingTool.colorSecondary)
            }
        }

        findViewById<TextInputEditText>(R.id.text).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit, including the setText calls made by the style buttons, so
                // spannable always follows the field's current content.
                spannable = SpannableString(s)
            }
        })
    }

    private fun initClicks() {
        findViewById<AppCompatImageView>(R.id.bold).setOnClickListener {
            makeTextBold()
        }

        findViewById<AppCompatImageView>(R.id.italic).setOnClickListener {
            makeTextItalic()
        }

        findViewById<AppCompatImageView>(R.id.underline).setOnClickListener {
            makeTextUnderline()
        }

        findViewById<AppCompatImageView>(R.id.color).setOnClickListener {
            selectColor()
        }

        findViewById<AppCompatTextView>(R.id.positiveButton).setOnClickListener {
            positiveButtonClick()
        }

        findViewById<AppCompatTextView>(R.id.negativeButton).setOnClickListener {
            dismiss()
        }
    }

    private fun makeTextBold() {
        if (!isBold) {
            // The span covers the whole text, for example 0..5 for "hello"; INCLUSIVE_INCLUSIVE
            // means text typed at either end later is also styled.
            spannable?.setSpan(boldSpan, 0, spannable!!.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        } else {
            spannable?.removeSpan(boldSpan)
        }
        // Writing the spannable back shows the change, and moving the selection to length() puts
        // the cursor at the end again after setText has replaced the content.
        findViewById<TextInputEditText>(R.id.text).setText(spannable)
        findViewById<TextInputEditText>(R.id.text).setSelection(findViewById<TextInputEditText>(R.id.text).length())

        // The flip comes after the span change, so the flag tells whether the style is on now.
        isBold = !isBold
    }

    private fun makeTextItalic() {
        if (!isItalic) {
            // Same on and off logic as makeTextBold, using the shared italic span.
            spannable?.setSpan(italicSpan, 0, spannable!!.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        } else {
            spannable?.removeSpan(italicSpan)
        }
        findViewById<TextInputEditText>(R.id.text).setText(spannable)
        findViewById<TextInputEditText>(R.id.text).setSelection(findViewById<TextInputEditText>(R.id.text).length())

        isItalic = !isItalic
    }

    private fun makeTextUnderline() {
        if (!isUnderline) {
            // Same on and off logic as makeTextBold, using the shared underline span.
            spannable?.setSpan(underlineSpan, 0, spannable!!.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        } else {
            spannable?.removeSpan(underlineSpan)
        }
        findViewById<TextInputEditText>(R.id.text).setText(spannable)
        findViewById<TextInputEditText>(R.id.text).setSelection(findViewById<TextInputEditText>(R.id.text).length())

        isUnderline = !isUnderline
    }

    private fun selectColor() {
        // The picker starts at the current colour, and its result comes back through
        // onColorSelected because this dialog registers itself as the listener.
        val dialog = ColorPickerDialog(activity, selectedColor)
        dialog.onColorSelectedListener = this
        dialog.show()
    }

    /**
     * Updates the stored colour used on confirm, the icon tint and the text colour together.
     */
    override fun onColorSelected(selectedColor: Int) {
        findViewById<AppCompatImageView>(R.id.color).setColorFilter(selectedColor)
        this.selectedColor = selectedColor
        findViewById<TextInputEditText>(R.id.text).setTextColor(selectedColor)
    }

    /**
     * Only the plain string is passed, so spans do not carry over; the style reaches the
     * DrawingText through the flags, and its position starts at 0,0.
     */
    private fun positiveButtonClick() {
        // the third constructor parameter keeps its default value
        val text = DrawingText(findViewById<TextInputEditText>(R.id.text).text.toString(),
                selectedColor, isBold = isBold, isItalic = isItalic, isUnderline = isUnderline, x = 0f, y = 0f)

        // The listener is called before dismiss, while the dialog's views still hold their values.
        dialogDismissListener?.onTextDialogDismiss(text)
        dismiss()
    }

}
