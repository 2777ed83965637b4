/*
 * Collects a device and app report and uploads it, optionally with a screenshot, from a feedback
 * screen hosted by ReportBugActivity. The bitmap and the activity name arrive through the
 * arguments Bundle built by newInstance. When the view is created, a location request starts a
 * callback chain: onLocationGet asks for the network strength, and onSignalStrengthGet builds the
 * ReportingObject and dismisses the loading dialog. When the host activity reports a send click,
 * onSendClick serializes the report to JSON, writes the PNG to the cache directory, and posts both
 * through ApiManager.report.
 */
package am.appwise.reportingtool.view.fragment

import am.appwise.reportingtool.R
import am.appwise.reportingtool.ReportingTool
import am.appwise.reportingtool.repo.ApiManager
import am.appwise.reportingtool.utils.Device
import am.appwise.reportingtool.utils.Language
import am.appwise.reportingtool.utils.Location
import am.appwise.reportingtool.utils.Network
import am.appwise.reportingtool.utils.OnLocationGetListener
import am.appwise.reportingtool.utils.OnStrengthGetListener
import am.appwise.reportingtool.utils.ReportingObject
import am.appwise.reportingtool.utils.getAppVersion
import am.appwise.reportingtool.utils.getBattery
import am.appwise.reportingtool.utils.getCPUName
import am.appwise.reportingtool.utils.getCurrentDate
import am.appwise.reportingtool.utils.getDeviceCodename
import am.appwise.reportingtool.utils.getDeviceLanguage
import am.appwise.reportingtool.utils.getDeviceLanguageCode
import am.appwise.reportingtool.utils.getDeviceLocale
import am.appwise.reportingtool.utils.getDeviceModel
import am.appwise.reportingtool.utils.getDeviceName
import am.appwise.reportingtool.utils.getDeviceVendor
import am.appwise.reportingtool.utils.getImei
import am.appwise.reportingtool.utils.getLocation
import am.appwise.reportingtool.utils.getLogs
import am.appwise.reportingtool.utils.getNetworkStrength
import am.appwise.reportingtool.utils.getNetworkType
import am.appwise.reportingtool.utils.getOSName
import am.appwise.reportingtool.utils.getOSVersion
import am.appwise.reportingtool.utils.getRamSize
import am.appwise.reportingtool.utils.getSDKVersion
import am.appwise.reportingtool.utils.getScreenResolution
import am.appwise.reportingtool.utils.getScreenSize
import am.appwise.reportingtool.view.activity.ReportBugActivity
import am.appwise.reportingtool.view.dialog.LoadingDialog

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.view.ViewCompat
import android.support.v4.widget.CompoundButtonCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.google.gson.Gson

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

import kotlinx.android.synthetic.main.fragment_send_feedback.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * A simple [Fragment] subclass.
 * Use the [SendFeedbackFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class SendFeedbackFragment : BaseFragment(), OnLocationGetListener, OnStrengthGetListener,
        ReportBugActivity.OnSendClickListener {

    /**
     * The cast throws ClassCastException if the fragment is attached to any activity other than
     * ReportBugActivity.
     */
    override val baseActivity: ReportBugActivity
        get() = super.baseActivity as ReportBugActivity

    /**
     * Assigned only in onSignalStrengthGet and read in onSendClick, so the location and strength
     * callbacks must finish before a send; reading it earlier makes Kotlin throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var reporting: ReportingObject
    /**
     * Shown while the report data is gathered, dismissed once it is built, then shown again for
     * the length of the upload.
     */
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Set in onLocationGet before the strength request starts, so it is non-null by the time
     * onSignalStrengthGet reads it with !!.
     */
    private var currentLocation: Location? = null
    /**
     * Decoded from the arguments, and null when newInstance received no bitmap; onSendClick then
     * sends no image part.
     */
    private var finalBitmap: Bitmap? = null
    private var reportingJson = ""
    private var activityName = ""

    companion object {
        /**
         * Bundle keys shared by newInstance and initFinalImage.
         */
        private val FINAL_BITMAP = "fBitmap"
        private val ACTIVITY = "activity"
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment SendFeedbackFragment.
         */
        fun newInstance(finalBitmap: Bitmap?, activityName: String): SendFeedbackFragment {
            // Always use this factory, because initFinalImage reads both arguments with casts and
            // !! that fail when they are absent.
            val fragment = SendFeedbackFragment()
            val bundle = Bundle()
            val stream = ByteArrayOutputStream()
            // The bitmap travels through the Bundle as PNG bytes; PNG is lossless, so the quality
            // value 100 has no effect. With a null bitmap the stored array is empty, and decodes
            // to null again.
            finalBitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)
            bundle.putByteArray(FINAL_BITMAP, stream.toByteArray())
            bundle.putString(ACTIVITY, activityName)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_send_feedback, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the location, strength and report chain; its result comes back through
        // onLocationGet on this fragment.
        getLocation(context!!, this)

        // The dialog cannot be cancelled, so it covers the screen until the report object exists.
        loadingDialog = LoadingDialog(activity!!)
        loadingDialog.setCancelable(false)
        loadingDialog.show()
        initColors()
        initFinalImage()
        initTitle()
        // Registered last, once the inputs and image are set up, so the activity's send action
        // reaches onSendClick.
        baseActivity.onSendClickListener = this
    }

    private fun initColors() {
        root.setBackgroundColor(ReportingTool.colorContentBackground)
        titleInput.setTextColor(ReportingTool.colorInput)
        messageInput.setTextColor(ReportingTool.colorInput)
        titleInput.setHintTextColor(ReportingTool.colorAccent)
        messageInput.setHintTextColor(ReportingTool.colorAccent)

        withMedia.setTextColor(ReportingTool.colorSecondary)

        // The same accent colour is given to the checked and unchecked states, so the checkbox
        // tint stays the same in both.
        CompoundButtonCompat.setButtonTintList(withMedia, ColorStateList(
                arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                ),
                intArrayOf(ReportingTool.colorAccent, ReportingTool.colorAccent)
        ))
    }

    private fun initFinalImage() {
        ViewCompat.setElevation(preview, 20f)
        hidePreview()
        // The !! throws if the arguments lack the activity name.
        activityName = arguments?.getString(ACTIVITY)!!
        // An empty array, stored for a null bitmap, makes decodeByteArray return null, and both
        // image views then show nothing.
        val bytes = arguments?.get(FINAL_BITMAP) as ByteArray
        finalBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        previewImage.setImageBitmap(finalBitmap)
        media.setImageBitmap(finalBitmap)

        // Show the enlarged preview while the thumbnail is held down
        media?.setOnTouchListener { _, event ->
            when (event.action) {
                // A DOWN event grows the preview from 0 to 1, and an UP or CANCEL event shrinks it
                // back.
                MotionEvent.ACTION_DOWN -> showPreviewWithAnimation()
                MotionEvent.ACTION_UP -> hidePreviewWithAnimation()
                MotionEvent.ACTION_CANCEL -> hidePreviewWithAnimation()
            }
            // Returning true consumes DOWN, so the UP or CANCEL for the same gesture is also
            // delivered here.
            true
        }
    }

    private fun initTitle() {
        // The prefilled title depends on whether the host activity was opened for a bug report or
        // for feedback.
        titleInput.setText(if (baseActivity.report) R.string.bug else R.string.feedback)
    }

    /**
     * Sets the start state expected by showPreviewWithAnimation: an invisible image and a
     * transparent dimming layer.
     */
    private fun hidePreview() {
        previewImage.scaleX = 0f
        previewImage.scaleY = 0f
        previewDimm.alpha = 0f
    }

    /**
     * Always runs from 1 down to 0, even when released halfway through the show animation, so the
     * preview can jump to full size before shrinking. At a value of 0.5 the image is at half scale
     * and the dimming layer at half alpha.
     */
    private fun hidePreviewWithAnimation() {
        val valueAnimator = ValueAnimator.ofFloat(1f, 0f)
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                val value = valueAnimator.animatedValue as Float
                previewImage.scaleX = value
                previewImage.scaleY = value

                previewDimm.alpha = value
            }
        })
        valueAnimator.start()
    }

    private fun showPreviewWithAnimation() {
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                val value = valueAnimator.animatedValue as Float
                previewImage.scaleX = value
                previewImage.scaleY = value

                previewDimm.alpha = value
            }
        })
        valueAnimator.start()
    }

    /**
     * Both branches set currentLocation before the strength request; a missing fix is recorded as
     * zero coordinates, so the report is still built.
     */
    override fun onLocationGet(fusedLocation: android.location.Location?) {
        if (fusedLocation == null) {
            currentLocation = Location(0.0, 0.0, "")
            context?.let { getNetworkStrength(it, this@SendFeedbackFragment) }
            return
        }
        val latitude = fusedLocation.latitude
        val longitude = fusedLocation.longitude
        currentLocation = Location(latitude, longitude, "")
        context?.let { getNetworkStrength(it, this@SendFeedbackFragment) }
    }

    /**
     * Runs after the location step, and gathers device, language, network and log data into one
     * ReportingObject.
     */
    override fun onSignalStrengthGet(strength: String) {
        val currentDate = getCurrentDate()
        val randomUUID = UUID.randomUUID().toString()

        val battery = getBattery(context!!)
        val deviceVendor = getDeviceVendor()
        val deviceModel = getDeviceModel()
        val name = getDeviceName()
        val codeName = getDeviceCodename()
        val osName = getOSName()
        val version = getOSVersion()
        val sdkVersion = getSDKVersion()
        val cpuName = getCPUName()
        val screenSize = getScreenSize(context!!)
        val screenResolution = getScreenResolution(context!!)
        val imei = getImei(context!!)
        val ramSize = getRamSize(context!!)
        val device = Device(deviceVendor, deviceModel, name, codeName, osName, version,
                sdkVersion, cpuName, screenSize, screenResolution, imei, ramSize, battery)
        val systemLanguage = getDeviceLanguage()
        val languageCode = getDeviceLanguageCode()
        val locale = getDeviceLocale()
        val language = Language(systemLanguage, languageCode, locale)
        val networkType = getNetworkType(context!!)
        val network = Network(networkType, strength)
        val logs = getLogs()
        // Each run of whitespace becomes one space, so multi-line logs become a single line, for
        // example "a\n\tb" becomes "a b".
        val singleLineLogs = logs.replace("\\s+".toRegex(), " ")
        val appLogs = singleLineLogs.replace("s/(?=[\"\\\\])/\\\\/g".toRegex(),
                ":").replace("\"", "\\")
        // The message typed so far is captured here, but onSendClick overwrites it with the text
        // present at send time.
        reporting = ReportingObject(currentLocation!!, device, currentDate, randomUUID, language, network,
                activityName, appLogs, getAppVersion(context!!), "1.1.64", ReportingTool.userData,
                ReportingTool.accessToken, messageInput.text.toString(), ReportingTool.activity.packageName)
        // Dismissing the dialog shows that the report is ready, and from this point a send can
        // read reporting.
        loadingDialog.dismiss()
    }

    override fun onSendClick() {
        //init Json Data from Reporting Object
        reporting.userMessage = messageInput!!.text.toString()
        val gson = Gson()
        reportingJson = gson.toJson(reporting)

        val stream = ByteArrayOutputStream()
        // With no bitmap the stream stays empty, so an empty file is written below.
        finalBitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val byteArray = stream.toByteArray()


        val imageName = "image"
        val outputDir = activity!!.cacheDir
        // The fixed name means each send reuses the same cache file; createNewFile does nothing if
        // it exists, and FileOutputStream truncates it before writing.
        val outputFile = File(outputDir, imageName)
        outputFile.createNewFile()
        val fos = FileOutputStream(outputFile)
        fos.write(byteArray)
        fos.flush()
        fos.close()

        // json_body always carries the report; image stays null when withMedia is unchecked or
        // there is no image, and ApiManager.report receives it that way.
        val json = MultipartBody.Part.createFormData("json_body", reportingJson)
        var image: MultipartBody.Part? = null

        // Both conditions are needed, because the file is written even when there is no image.
        if (withMedia.isChecked && finalBitmap != null)
            image = MultipartBody.Part.createFormData("image", outputFile.name,
                    RequestBody.create(MediaType.parse("image/png"), outputFile))

        // Shown again so the user cannot send twice while the request is running.
        loadingDialog.show()

        ApiManager.report(json, image, object : ApiManager.ReportingCallback {
            override fun onSuccessReport(message: String) {
                Log.e("Report", message)
                loadingDialog.dismiss()
                // The Toast takes the activity as its context right after finish is called, and it
                // is still shown after the activity closes.
                activity!!.finish()
                Toast.makeText(activity!!, R.string.done, Toast.LENGTH_SHORT).show()
            }

            override fun onErrorResponse(message: String, error: Throwable?) {
                Log.e("Report", message, error)
                loadingDialog.dismiss()
                // On error the fragment stays open with the report intact, so the user can press
                // send again.
                Toast.makeText(activity!!, R.string.send_error, Toast.LENGTH_SHORT).show()
            }
        })

    }
}
