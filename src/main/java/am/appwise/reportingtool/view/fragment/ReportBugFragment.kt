/*
 * Lets the user draw shapes, text and strokes over a screenshot before it is reported. newInstance
 * stores the screenshot as PNG bytes in the arguments. onViewCreated decodes and scales those
 * bytes and hands the bitmap to screenshotImage. Each toolbar button opens a dialog, or acts on
 * screenshotImage directly. Because the fragment is the listener for every dialog, the chosen
 * color, thickness, shape or text comes back here and is passed on to screenshotImage. The
 * drawWindow drawer counts as hidden only while its translationY is exactly
 * SHAPES_TRANSLATION_VALUE, and getFinalBitmap returns the annotated result.
 */
package am.appwise.reportingtool.view.fragment

import am.appwise.reportingtool.R
import am.appwise.reportingtool.ReportingTool
import am.appwise.reportingtool.listeners.DialogDismissListener
import am.appwise.reportingtool.listeners.OnColorSelectedLisener
import am.appwise.reportingtool.listeners.OnDraggableTextCloseListener
import am.appwise.reportingtool.listeners.OnShapeSelectedListener
import am.appwise.reportingtool.listeners.OnThicknessSelectedListener
import am.appwise.reportingtool.utils.DrawingText
import am.appwise.reportingtool.utils.Shape
import am.appwise.reportingtool.utils.getScreenHeight
import am.appwise.reportingtool.utils.getScreenWidth
import am.appwise.reportingtool.view.customView.DraggableText
import am.appwise.reportingtool.view.dialog.AddShapeDialog
import am.appwise.reportingtool.view.dialog.AddTextDialog
import am.appwise.reportingtool.view.dialog.BrushThicknessDialog
import am.appwise.reportingtool.view.dialog.ColorPickerDialog

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import java.io.ByteArrayOutputStream

import kotlinx.android.synthetic.main.fragment_report_bug.*

class ReportBugFragment : BaseFragment(), DialogDismissListener, OnColorSelectedLisener, OnThicknessSelectedListener,
        OnShapeSelectedListener {

    // Holds the decoded screenshot, then the scaled copy that replaces it; it is recycled in
    // onDestroyView.
    private var screenshot: Bitmap? = null
    // Drag offset between the floating text's position and the finger's raw position, set on
    // ACTION_DOWN and read on ACTION_MOVE.
    private var x: Float = 0f
    private var y: Float = 0f
    // Pen color and thickness are kept here so that dialogs open with them and clearCanvas can
    // apply them again.
    private var selectedColor: Int = Color.RED
    private var selectedThickness = 10f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_report_bug, container, false)
    }

    // Order matters: the bitmap must be set before the pen settings, and hideDrawer puts the
    // drawer in its hidden state without animation so the first tap on normalDrawing opens it.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initScreenshot()
        initView()
        initClicks()
        hideDrawer()
        initColor(selectedColor)
        screenshotImage.setSize(selectedThickness)
    }

    // Relies on newInstance having stored the byte array under SCREENSHOT.
    private fun initScreenshot() {
        val bytes = this.arguments?.get(SCREENSHOT) as ByteArray
        this.screenshot = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        this.screenshot = generateScaledBitmap()
        val screenWidth = getScreenWidth(baseActivity)
        // Centers the narrower scaled bitmap horizontally: with a screen 1080 px wide and a bitmap
        // 918 px wide, the margin is 81.
        val startMargin = (screenWidth - this.screenshot?.width!!) / 2.0f
        screenshotImage.bitmap = this.screenshot
        screenshotImage.startMargin = startMargin

    }

    // Shrinks both sides by the same whole-number percentage, the share of screen height taken by
    // the bars, so the aspect ratio roughly holds. For example, 300 px of bars on a 1920 px screen
    // gives 30000/1920 = 15 with integer division. A 1080x1920 bitmap then becomes 918x1632.
    private fun generateScaledBitmap(): Bitmap {
        val scale = getScreenshotHeight() * 100 / getScreenHeight(baseActivity)
        val height = this.screenshot?.height!! - this.screenshot?.height!! * scale / 100
        val width = this.screenshot?.width!! - this.screenshot?.width!! * scale / 100
        return Bitmap.createScaledBitmap(this.screenshot!!, width, height, false)
    }

    // Counts two toolbars plus the status and navigation bars, all in pixels.
    private fun getScreenshotHeight(): Int {
        return 2 * resources.getDimensionPixelSize(R.dimen.toolbar_bar_height) +
                resources.getDimensionPixelSize(R.dimen.status_bar_height) +
                resources.getDimensionPixelSize(R.dimen.navigation_bar_height)
    }

    private fun initView() {
        // The toolbar gets the higher elevation so it is drawn above the drawer as the drawer
        // slides.
        ViewCompat.setElevation(drawWindow, 10f)
        ViewCompat.setElevation(bottomToolbar, 11f)
    }

    private fun initClicks() {
        root.setOnClickListener { dismiss() }
        normalDrawing.setOnClickListener { toggleDrawing() }
        shapes.setOnClickListener { toggleShapes() }
        text.setOnClickListener { addText() }
        undo.setOnClickListener { undo() }
        redo.setOnClickListener { redo() }
        thickness.setOnClickListener { selectThickness() }
        color.setOnClickListener { selectColor() }
        clear.setOnClickListener { clearCanvas() }
    }

    // Tapping the root only closes the drawer, and does nothing if it is already hidden.
    private fun dismiss() {
        // Uses an exact float compare, so a drawer caught mid-animation counts as shown and is
        // animated to hidden.
        if (drawWindow.translationY != SHAPES_TRANSLATION_VALUE) {
            hideDrawerWithAnimation()
        }
    }

    private fun toggleDrawing() {
        if (drawWindow.translationY == SHAPES_TRANSLATION_VALUE) {
            showDrawerWithAnimation()
        } else {
            hideDrawerWithAnimation()
        }
    }

    // Always animates from the hidden value to 1, not from the current translation.
    private fun showDrawerWithAnimation() {
        val animator = ObjectAnimator.ofFloat(drawWindow, "translationY", SHAPES_TRANSLATION_VALUE, 1.0f)
        animator.start()
    }

    private fun hideDrawerWithAnimation() {
        val animator = ObjectAnimator.ofFloat(drawWindow, "translationY", 1.0f, SHAPES_TRANSLATION_VALUE)
        animator.start()
    }

    private fun hideDrawer() {
        drawWindow.translationY = SHAPES_TRANSLATION_VALUE
    }

    // The drawer is closed first so it doesn't stay open behind the dialog; onShapeSelected
    // receives the result.
    private fun toggleShapes() {
        if (drawWindow.translationY != SHAPES_TRANSLATION_VALUE) {
            hideDrawerWithAnimation()
        }
        val dialog = AddShapeDialog(baseActivity)
        dialog.onShapeSelectedListener = this
        dialog.show()
    }

    override fun onShapeSelected(shape: Shape) {
        screenshotImage.drawShape(shape)
    }

    // The text comes back through onTextDialogDismiss once the dialog is dismissed.
    private fun addText() {
        if (drawWindow.translationY != SHAPES_TRANSLATION_VALUE) {
            hideDrawerWithAnimation()
        }
        val addTextDialog = AddTextDialog(baseActivity)
        addTextDialog.dialogDismissListener = this
        addTextDialog.show()
    }

    // After an undo there is something to redo, so the redo button is made active and fully
    // opaque; redo itself leaves the button as it is.
    private fun undo() {
        screenshotImage.undo()
        redo.isEnabled = true
        redo.alpha = 1f
    }

    private fun redo() {
        screenshotImage.redo()
    }

    private fun selectThickness() {
        val dialog = BrushThicknessDialog(baseActivity)
        dialog.thickness = selectedThickness
        dialog.onThicknessSelectedListener = this
        dialog.show()
    }

    // Called by BrushThicknessDialog; the new thickness is stored for later dialogs and clears,
    // and applied at once.
    override fun onThicknessSelected(thickness: Float) {
        selectedThickness = thickness
        screenshotImage.setSize(selectedThickness)
        if (drawWindow.translationY != SHAPES_TRANSLATION_VALUE) {
            hideDrawerWithAnimation()
        }
    }

    private fun selectColor() {
        val dialog = ColorPickerDialog(baseActivity, selectedColor)
        dialog.onColorSelectedListener = this
        dialog.show()
    }

    // Tints the color button's icon with the chosen color and sends that color to screenshotImage.
    // The toolbar background is reset to the library's accent color each time.
    @Suppress("DEPRECATION")
    private fun initColor(selectedColor: Int) {
        val drawable = ContextCompat.getDrawable(baseActivity, R.drawable.ic_color_white_24dp)
        drawable?.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN)
        color.setImageDrawable(drawable)
        this.selectedColor = selectedColor
        screenshotImage.setColor(selectedColor)
        bottomToolbar.setBackgroundColor(ReportingTool.colorAccent)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTextDialogDismiss(text: DrawingText) {
        val draggableText = DraggableText(context)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        draggableText.setBackgroundColor(ContextCompat.getColor(context!!, android.R.color.transparent))
        draggableText.setDrawingText(text)
        draggableText.layoutParams = params

        draggableText.onDraggableTextCloseListener = object : OnDraggableTextCloseListener {
            // Adds fixed offsets to the overlay's position, then commits the text to
            // screenshotImage and removes the overlay.
            override fun onAdd(drawingText: DrawingText?) {
                drawingText?.x = draggableText.x + 45
                drawingText?.y = draggableText.y + 95
                screenshotImage.drawText(drawingText!!)
                screenshotContainer.removeView(draggableText)
            }

            // Dropping the text just removes the overlay, so nothing reaches the drawing.
            override fun onClose(drawingText: DrawingText?) {
                screenshotContainer.removeView(draggableText)
            }
        }

        draggableText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Saves the distance from the finger to the overlay's corner, so the
                        // overlay moves with the finger without snapping to it.
                        x = draggableText.x - event.rawX
                        y = draggableText.y - event.rawY
                    }

                    MotionEvent.ACTION_MOVE -> {
                        draggableText.x = event.rawX + x
                        draggableText.y = event.rawY + y
                    }
                }
                // Returning true consumes every event, so the overlay keeps receiving the move
                // events.
                return true
            }
        })

        screenshotContainer.addView(draggableText)
    }

    // Called by ColorPickerDialog; initColor stores the color, updates the icon and sets the pen
    // color.
    override fun onColorSelected(color: Int) {
        selectedColor = color
        initColor(selectedColor)
        if (drawWindow.translationY != SHAPES_TRANSLATION_VALUE) {
            hideDrawerWithAnimation()
        }
    }

    // Color and size are applied again after the clear so the pen keeps the user's current
    // settings, whatever state clearDrawings leaves it in.
    private fun clearCanvas() {
        screenshotImage.clearDrawings()
        screenshotImage.setColor(selectedColor)
        screenshotImage.setSize(selectedThickness)
        if (drawWindow.translationY != SHAPES_TRANSLATION_VALUE) {
            hideDrawerWithAnimation()
        }
    }

    // Returns whatever screenshotImage.getDrawing produces for the caller to attach to the report.
    fun getFinalBitmap(): Bitmap? {
        return screenshotImage.getDrawing()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Recycles the bitmap once, when it exists and is not already recycled.
        if (this.screenshot != null && !this.screenshot?.isRecycled!!) {
            this.screenshot?.recycle()
        }
    }

    companion object {

        private val SCREENSHOT = "screenshot"
        /**
         * A translationY far enough down to push the drawer out of view; it also serves as the
         * marker that the drawer is hidden.
         */
        private val SHAPES_TRANSLATION_VALUE = 1000.0f

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param bmp Screenshot bitmap.
         * @return A new instance of fragment ReportBugFragment.
         */
        fun newInstance(bmp: Bitmap?): ReportBugFragment {
            val fragment = ReportBugFragment()
            val bundle = Bundle()
            val stream = ByteArrayOutputStream()
            // With a null bitmap the stream stays empty, so an empty byte array is stored.
            if (bmp != null) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, stream)
            }
            bundle.putByteArray(SCREENSHOT, stream.toByteArray())
            fragment.arguments = bundle
            return fragment
        }
    }
}
