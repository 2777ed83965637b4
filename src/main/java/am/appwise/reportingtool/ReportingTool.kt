/*
 * Keeps the theme colours, access token, listeners and dialog title for one reporting dialog, and
 * shows that dialog either on request or when a shake is detected. initTool must run first, with
 * accessToken already set, because it builds the dialog and, if asked, the shake detector. After
 * that, onResume and onPause rebind the dialog to the current activity and start or stop the
 * detector. The flags isShowingOnShake and isStopped are shared by the shake callback and the
 * lifecycle methods, so a shake cannot stack a second dialog or show one while paused.
 */
package am.appwise.reportingtool

import am.appwise.reportingtool.listeners.DisableShakeCallback
import am.appwise.reportingtool.listeners.OnDismissListener
import am.appwise.reportingtool.listeners.OnDialogShowListener
import am.appwise.reportingtool.listeners.OnShakeListener
import am.appwise.reportingtool.utils.ShakeDetector
import am.appwise.reportingtool.view.dialog.ReportingDialog

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.SensorManager
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity

@SuppressLint("StaticFieldLeak")
object ReportingTool {

    /**
     * Replaced on every onResume; reading it before initTool throws because it is lateinit.
     */
    lateinit var activity: AppCompatActivity
    private lateinit var dialog: ReportingDialog

    private var sensorManager: SensorManager? = null
    private var shakeDetector: ShakeDetector? = null
    private var showOnShake: Boolean = true
    private var isShowingOnShake: Boolean = false
    private var isStopped: Boolean = false
    /**
     * Counts shake-triggered shows across all resumes and is never reset, so once it reaches five
     * it stays there.
     */
    private var showCount: Int = 0

    /**
     * Zero means unset: initTool replaces each zero colour with the matching library resource
     * colour and keeps any value set earlier; for example, colorAccent left at 0 becomes
     * R.color.colorAccent.
     */
    var colorPrimary: Int = 0
    var colorPrimaryDark: Int = 0
    var colorPrimaryLight: Int = 0
    var colorAccent: Int = 0
    var colorContentBackground: Int = 0
    var colorSecondary: Int = 0
    var colorDialogTitle: Int = 0
    var colorInput: Int = 0
    var lightToolbar: Boolean = false
    var userData: String = ""
    var accessToken: String = ""
    var dialogtitle: String = ""
    var onDialogDismissListener: OnDismissListener? = null
    var onDialogShowListener: OnDialogShowListener? = null

    fun initTool(activity: AppCompatActivity, showOnShake: Boolean) {
        if (accessToken == "") throw IllegalAccessException("You must set access token to use this lib")

        this.activity = activity
        this.showOnShake = showOnShake
        colorPrimary =  if (colorPrimary == 0) ContextCompat.getColor(activity, R.color.colorPrimary) else colorPrimary
        colorPrimaryDark =  if (colorPrimaryDark == 0) ContextCompat.getColor(activity, R.color.colorPrimaryDark) else colorPrimaryDark
        colorPrimaryLight =  if (colorPrimaryLight == 0) ContextCompat.getColor(activity, R.color.colorPrimaryLight) else colorPrimaryLight
        colorAccent =  if (colorAccent == 0) ContextCompat.getColor(activity, R.color.colorAccent) else colorAccent
        colorContentBackground =  if (colorContentBackground == 0) ContextCompat.getColor(activity, R.color.colorDarkGray) else colorContentBackground
        colorSecondary =  if (colorSecondary == 0) ContextCompat.getColor(activity, R.color.colorLightGray) else colorSecondary
        colorDialogTitle =  if (colorDialogTitle == 0) ContextCompat.getColor(activity, R.color.colorLightGray) else colorDialogTitle
        colorInput =  if (colorInput == 0) ContextCompat.getColor(activity, R.color.colorDarkGray) else colorInput
        dialog = ReportingDialog(activity)

        if (this.showOnShake) {
            sensorManager = this.activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            shakeDetector = ShakeDetector(this.activity, object : OnShakeListener {
                override fun onShake(activity: AppCompatActivity?) {
                    // Checked on every shake, because the dialog's disable-shake callback can
                    // clear showOnShake after the detector was created.
                    if (!this@ReportingTool.showOnShake) return
                    if (!isShowingOnShake) {
                        showCount++
                        // After five shake-triggered shows, the dialog shows its disable-shake
                        // option
                        if (showCount >= 5) {
                            dialog.setHideShake(true)
                        }
                        // When paused, the count still rises and the show listener still fires,
                        // but no dialog appears.
                        if (!isStopped) {
                            dialog.show()
                            isShowingOnShake = true
                        }
                        onDialogShowListener?.onShow()

                        // Set again on each show so the dialog instance that is current at that
                        // moment clears the flag and notifies the listener.
                        dialog.setOnDismissListener {
                            isShowingOnShake = false
                            onDialogDismissListener?.onDismiss()
                        }
                    }
                }

            })
        }
        initShake()
    }

    /**
     * Links the dialog's disable-shake option to showOnShake; it must run again whenever the
     * dialog is recreated.
     */
    private fun initShake() {
        dialog.disableShake = object : DisableShakeCallback {
            override fun disableShake() {
                showOnShake = false
            }
        }
    }

    /**
     * Unlike a shake, this ignores isShowingOnShake and does not add to showCount.
     */
    fun showDialog() {
        if (accessToken == "") throw IllegalAccessException("You must set access token to use this lib")

        dialog.show()
        onDialogShowListener?.onShow()

        dialog.setOnDismissListener {
            isShowingOnShake = false
            onDialogDismissListener?.onDismiss()
        }
    }

    fun onResume(activity: AppCompatActivity) {
        this.activity = activity

        // The new instance has not had setHideShake applied until the next shake-triggered show.
        dialog = ReportingDialog(activity)

        isStopped = false
        isShowingOnShake = false
        initShake()

        // sensorManager is non-null only when initTool ran with showOnShake true, so shakeDetector
        // exists and the !! holds.
        sensorManager?.let {
            shakeDetector!!.start(it)
        }
    }

    fun onPause() {
        dialog.dismiss()
        isShowingOnShake = false
        isStopped = true
        sensorManager?.let {
            shakeDetector!!.stop()
        }
    }
}
