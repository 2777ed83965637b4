/*
 * Hosts the bug-report flow. It reads a screenshot from a cache file, picks the first fragment
 * from the launch extras, and swaps the toolbar's close/back icon and the next/send buttons as
 * fragments change. onCreate must run initExtras first, because initCloseButton and
 * initFirstFragment both read report, and initFirstFragment also reads the bitmap that initExtras
 * sets. The next button pushes a SendFeedbackFragment, and home or back pops it; the back-stack
 * count decides whether to pop or finish. The send button only forwards the click to whoever set
 * onSendClickListener.
 */
package am.appwise.reportingtool.view.activity

import am.appwise.reportingtool.R
import am.appwise.reportingtool.ReportingTool
import am.appwise.reportingtool.utils.replaceFragment
import am.appwise.reportingtool.view.fragment.ReportBugFragment
import am.appwise.reportingtool.view.fragment.SendFeedbackFragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.WindowManager

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

import kotlinx.android.synthetic.main.activity_report_bug.*

class ReportBugActivity : BaseActivity() {

    // Kept so that the next button can read the edited bitmap from reportBugFragment.
    private var reportBugFragment: ReportBugFragment? = null
    private var sendFeedbackFragment: SendFeedbackFragment? = null
    private var screenshotImage: Bitmap? = null
    // Set from the ACTIVITY extra and handed to each SendFeedbackFragment created here.
    var activityName: String = ""
    // When true, the flow starts on the report screen with a next button; when false, it starts on
    // feedback with next hidden.
    var report: Boolean = false

    // On each swap, the drawable currently on home is started and a new one is loaded for the
    // other state, then shown 550 ms later.
    private var animatedVectorDrawableBack: AnimatedVectorDrawable? = null
    private var animatedVectorDrawableClose: AnimatedVectorDrawable? = null

    // initExtras must come before the init steps that read report and screenshotImage.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_bug)
        setSupportActionBar(toolbar)
        initExtras()
        initColors()
        initCloseButton()
        initFirstFragment()
        initClicks()
        initStyle()
    }

    private fun initStyle() {
        // Clearing the translucent flags lets this window draw its own status and navigation bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }

        // for status bar icon color
        val flags = ReportingTool.activity.window.decorView.rootView.systemUiVisibility
        // The light status bar is copied when the host's flags hold it.
        if ((flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This assignment replaces every other visibility flag on this window with just the
            // light-status-bar flag.
            window.decorView.rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    private fun initExtras() {
        // If the extra is missing, report defaults to true, which means report mode.
        report = intent.getBooleanExtra(REPORT, true)
        activityName = intent.getStringExtra(ACTIVITY)
        // the screenshot is read from the "report" file in the cache directory
        var stream: FileInputStream? = null
        // The REPORT key string also serves as the cache file name.
        val file = File(baseContext.cacheDir, REPORT)
        try {
            stream = FileInputStream(file)
        } catch (e: FileNotFoundException) {
            // A missing file is only logged, and decoding then goes ahead with a null stream.
            e.printStackTrace()
        }
        screenshotImage = BitmapFactory.decodeStream(stream)
        stream?.close()
    }

    private fun initColors() {
        root.setBackgroundColor(ReportingTool.colorContentBackground)
        toolbar.setBackgroundColor(ReportingTool.colorPrimary)
        // A light toolbar gets black icons and title text; otherwise they are white.
        next.setImageResource(if (ReportingTool.lightToolbar) R.drawable.ic_next_black_24dp else R.drawable.ic_next_white_24dp)
        send.setImageResource(if (ReportingTool.lightToolbar) R.drawable.ic_send_black_24dp else R.drawable.ic_send_white_24dp)
        toolbarTitle.setTextColor(ContextCompat.getColor(this, if (ReportingTool.lightToolbar) R.color.colorBlack else R.color.colorWhite))
    }


    private fun initCloseButton() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, home shows an animated vector, tinted black on a light toolbar;
            // below that, a static close icon is used.
            animatedVectorDrawableClose = ContextCompat.getDrawable(this, R.drawable.ic_close_animated_vector) as AnimatedVectorDrawable?

            if (ReportingTool.lightToolbar) {
                animatedVectorDrawableClose?.setTint(ContextCompat.getColor(this, R.color.colorBlack))
            }
            home.setImageDrawable(animatedVectorDrawableClose)
        } else {
            home.setImageResource(if (ReportingTool.lightToolbar) R.drawable.ic_close_black_24dp else R.drawable.ic_close_white_24dp)
        }

        // In report mode, send is parked 150 px to the right while next holds its place. In
        // feedback-only mode, next is gone and send stays at translationX 0.
        if (!report) {
            next.visibility = View.GONE
        } else {
            send.translationX = 150f
        }
    }

    private fun initFirstFragment() {
        // Both fragments start from the raw screenshot, but the next button builds a new
        // SendFeedbackFragment instead of reusing this one.
        reportBugFragment = ReportBugFragment.newInstance(screenshotImage)
        sendFeedbackFragment = SendFeedbackFragment.newInstance(screenshotImage, activityName)
        if (report) {
            replaceFragment(this, reportBugFragment, false)
        } else {
            replaceFragment(this, sendFeedbackFragment, false)
        }
    }


    private fun initClicks() {
        home.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With an empty back stack, home closes the activity; otherwise it undoes the next
                // step exactly as onBackPressed does.
                if (supportFragmentManager.backStackEntryCount == 0) {
                    finish()
                } else {
                    animateBack()
                    showNextWithAnimation()
                    supportFragmentManager.popBackStack()
                }
            }
        })

        next.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                animateClose()
                hideNextWithAnimation()
                // The feedback screen gets reportBugFragment's final bitmap, not the raw
                // screenshot.
                replaceFragment(this@ReportBugActivity, SendFeedbackFragment.newInstance(reportBugFragment?.getFinalBitmap(), activityName), true)
            }
        })

        send.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clicks are ignored until a listener is set.
                onSendClickListener?.onSendClick()
            }
        })
    }

    var onSendClickListener: OnSendClickListener? = null

    interface OnSendClickListener {
        fun onSendClick()
    }


    override fun onBackPressed() {
        // Same branching as the home button: finish at the root, otherwise restore the icons and
        // pop.
        if (supportFragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
        } else {
            animateBack()
            showNextWithAnimation()
            supportFragmentManager.popBackStack()
        }
    }

    private fun showNextWithAnimation() {

        // Keyframes 150, -5, 0 slide next in with a 5 px overshoot, while send travels 0, -5, 150
        // out to the parked offset used in initCloseButton.
        val nextAnim: ObjectAnimator = ObjectAnimator.ofFloat(next, "translationX", 150f, -5f, 0f)
        val sendAnim: ObjectAnimator = ObjectAnimator.ofFloat(send, "translationX", 0f, -5f, 150f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(nextAnim, sendAnim)
        animatorSet.start()
    }

    private fun hideNextWithAnimation() {
        // This mirrors showNextWithAnimation: next moves out to 150 and send comes in to 0.
        val nextAnim: ObjectAnimator = ObjectAnimator.ofFloat(next, "translationX", 0f, -5f, 150f)
        val sendAnim: ObjectAnimator = ObjectAnimator.ofFloat(send, "translationX", 150f, -5f, 0f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(nextAnim, sendAnim)
        animatorSet.start()
    }


    private fun animateClose() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Plays the close morph already on home, then after 550 ms replaces it with a fresh
            // back drawable that animateBack can start.
            animatedVectorDrawableClose?.start()

            animatedVectorDrawableBack = ContextCompat.getDrawable(this, R.drawable.ic_back_animated_vector) as AnimatedVectorDrawable?

            if (ReportingTool.lightToolbar) {
                animatedVectorDrawableBack?.setTint(ContextCompat.getColor(this, R.color.colorBlack))
            }

            Handler().postDelayed(object : Runnable {
                override fun run() {
                    home.setImageDrawable(animatedVectorDrawableBack)
                }
            }, 550)
        } else {
            // Below API 21 the icon is swapped straight to a static back arrow.
            home.setImageResource(if (ReportingTool.lightToolbar) R.drawable.ic_arrow_back_black_24dp else R.drawable.ic_arrow_back_white_24dp)
        }
    }

    private fun animateBack() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Plays the back drawable set by animateClose; if animateClose has not run, it is null
            // and nothing plays.
            animatedVectorDrawableBack?.start()

            // A new close drawable is loaded so that the next animateClose starts from its first
            // frame.
            animatedVectorDrawableClose = ContextCompat.getDrawable(this, R.drawable.ic_close_animated_vector) as AnimatedVectorDrawable?

            if (ReportingTool.lightToolbar) {
                animatedVectorDrawableClose?.setTint(ContextCompat.getColor(this, R.color.colorBlack))
            }


            Handler().postDelayed(object : Runnable {
                override fun run() {
                    home.setImageDrawable(animatedVectorDrawableClose)
                }
            }, 550)
        } else {
            home.setImageResource(if (ReportingTool.lightToolbar) R.drawable.ic_close_black_24dp else R.drawable.ic_close_white_24dp)
        }
    }

    companion object {

        /**
         * These keys name the intent extras; REPORT is also the screenshot's cache file name.
         */
        private val REPORT = "report"
        private val ACTIVITY = "activity"

        /**
         * Packs report and activityName into the extras that initExtras reads back.
         */
        fun start(context: Context, report: Boolean, activityName: String) {
            val intent = Intent(context, ReportBugActivity::class.java)
            intent.putExtra(REPORT, report)
            intent.putExtra(ACTIVITY, activityName)
            context.startActivity(intent)
        }
    }
}
