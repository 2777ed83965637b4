/*
 * Shows a dialog over the host activity with options to report a bug, send feedback, turn off
 * shake, and start an email. The bug and feedback options both capture the activity's root view as
 * a bitmap and write it to a "report" file in the cache directory. They then start
 * ReportBugActivity with a flag (true for bug, false for feedback) and the activity's canonical
 * class name, and dismiss the dialog. The header's look comes from the shared ReportingTool
 * settings when onCreate runs.
 */
package am.appwise.reportingtool.view.dialog

import am.appwise.reportingtool.R
import am.appwise.reportingtool.ReportingTool
import am.appwise.reportingtool.listeners.DisableShakeCallback
import am.appwise.reportingtool.utils.screenshot
import am.appwise.reportingtool.view.activity.ReportBugActivity
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import kotlinx.android.synthetic.main.dialog_reporting.*
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * The activity passed in is used both as the dialog's context and as the source of the screenshot
 * and cache directory.
 */
class ReportingDialog(private val activity: AppCompatActivity) : Dialog(activity) {

    /**
     * Set by the caller; if it is null, tapping shake only hides the option and dismisses the
     * dialog.
     */
    var disableShake: DisableShakeCallback? = null

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_reporting)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // An empty title hides the whole header instead of showing an empty coloured bar.
        if (ReportingTool.dialogtitle.isNotEmpty()) {
            val background = ContextCompat.getDrawable(activity, R.drawable.bg_main_header)
            background?.setColorFilter(ReportingTool.colorAccent, PorterDuff.Mode.SRC_IN);
            // View.setBackground needs API 16, so older devices use the deprecated setter; the
            // NewApi suppression above covers this branch.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                header.background = background
            } else {
                header.setBackgroundDrawable(background)
            }
            title.setTextColor(ReportingTool.colorDialogTitle)
            title.text = ReportingTool.dialogtitle
        } else
            header.visibility = View.GONE
        bugText.setTextColor(ReportingTool.colorInput)
        feedbackText.setTextColor(ReportingTool.colorInput)
        shakeText.setTextColor(ReportingTool.colorInput)
        bug.setOnClickListener { reportABug() }
        feedback.setOnClickListener { sendFeedback() }
        shake.setOnClickListener { disableShake() }
        logo.setOnClickListener { sendEmailToAppwise() }
    }

    private fun reportABug() {
        // The decor view belongs to the activity's own window, so the dialog itself is not part of
        // the captured image.
        val viewBmp = screenshot(activity.window.decorView.rootView)
        cacheBitmap(viewBmp)
        ReportBugActivity.start(activity, true, activity.javaClass.canonicalName)
        dismiss()
    }

    private fun sendFeedback() {
        val viewBmp = screenshot(activity.window.decorView.rootView)
        cacheBitmap(viewBmp)
        ReportBugActivity.start(activity, false, activity.javaClass.canonicalName)
        dismiss()
    }

    // Saves the screenshot as a PNG in the cache dir for the report screen
    private fun cacheBitmap(screenshotBmp: Bitmap) {
        val cacheDir = activity.cacheDir
        // The file name is fixed, so each capture overwrites the previous one.
        val file = File(cacheDir, "report")
        try {
            // The use block closes the stream even if compress throws; errors are only printed,
            // and the report screen starts either way.
            FileOutputStream(file).use { outputStream ->
                screenshotBmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.flush()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun disableShake(){
        shake?.visibility = View.GONE
        dismiss()
        // The callback runs after dismiss has been requested.
        disableShake?.disableShake()
    }

    fun setHideShake(hide: Boolean){
        if(hide){
            shake?.visibility = View.VISIBLE
        }else
            shake?.visibility = View.GONE
    }

    private fun sendEmailToAppwise() {
        // ACTION_SENDTO with a mailto: URI limits the chooser to email apps.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.type = "text/plain"
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(""))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Reporting tool")
        activity.startActivity(emailIntent)
    }
}
