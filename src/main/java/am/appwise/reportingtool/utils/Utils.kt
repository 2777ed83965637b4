package am.appwise.reportingtool.utils

import am.appwise.reportingtool.R
import am.appwise.reportingtool.view.activity.BaseActivity
import am.appwise.reportingtool.view.fragment.BaseFragment

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.DisplayMetrics
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.io.RandomAccessFile
import java.text.DecimalFormat
import java.util.regex.Pattern

/**
 * Method for getting the device screen height.
 *
 * @param activity - the activity whose window is measured.
 * @return - integer value for device screen height.
 */
fun getScreenHeight(activity: Activity): Int {
    val displayMetrics = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.heightPixels
}

/**
 * Method for getting the device screen width.
 *
 * @param activity - the activity whose window is measured.
 * @return - integer value for device screen width.
 */
fun getScreenWidth(activity: Activity): Int {
    val displayMetrics = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}

/**
 * Method for taking screenshot of activity.
 *
 * @param view - the current view, you want to take as screenshot.
 * @return - bitmap object represents the taken screenshot.
 */
fun screenshot(view: View): Bitmap {
    // The view must be laid out; a zero width or height makes createBitmap throw
    // IllegalArgumentException.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    view.draw(canvas)
    return bitmap
}

/**
 * Replace fragment function.
 *
 * @param activity active activity instance
 * @param fragment new fragment instance
 * @param addToBackStack boolean , add new fragment to back stack or not
 */
fun replaceFragment(activity: BaseActivity, fragment: BaseFragment?, addToBackStack: Boolean) {
    val transaction = activity.supportFragmentManager.beginTransaction()
    transaction.replace(R.id.container, fragment);
    if (addToBackStack) {
        transaction.addToBackStack("")
    }
    // commit() is asynchronous and throws IllegalStateException if called after the activity's
    // state is saved.
    transaction.commit();
}

/**
 * Method for getting info about the device CPU from /proc/cpuinfo.
 * <p/>
 * You can catch exceptions.
 */
@Throws(IOException::class)
fun getCPUInfo(): Map<String, String> {
    val result = HashMap<String, String>()
    val cpuInfo = BufferedReader(FileReader("/proc/cpuinfo"))
    while (true) {
        val line = cpuInfo.readLine() ?: break
        // Lines without a colon, or with nothing after it, yield fewer than two parts and are
        // skipped.
        val data = line.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (data.size > 1) {
            // "model name" becomes "model_name" here, then is renamed below.
            var key: String = data[0].trim().replace(" ", "_")
            if (key.equals("model_name"))
                key = "cpu_model"

            var value: String = data[1].trim()
            if (key.equals("cpu_model"))
                value = value.replace("\\s+".toRegex(), " ")

            // Keys repeat once per processor, so later lines overwrite earlier values.
            result.put(key, value)
        }
    }
    cpuInfo.close()
    return result
}

/**
 * checks if the device has hardware back and home keys
 *
 * @return boolean has both keys
 */
fun hasSoftNavigationBar(): Boolean {
    val hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    val hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
    val hasHardwareKeys = hasBackKey && hasHomeKey
    return hasHardwareKeys
}

/**
 * method for retrieving the Total RAM of a device
 */
fun getTotalRAM(): String {
    var result: String = ""
    val decimalFormat = DecimalFormat("#.##")
    try {
        val reader = RandomAccessFile("/proc/meminfo", "r")
        val load = reader.readLine()
        //Get number (kB) from string:
        var value = ""
        val m = Pattern.compile("(\\d+)").matcher(load)
        // Keeps the last digit run of the first line; without digits, parseDouble throws
        // NumberFormatException, which is not caught here.
        while (m.find()) {
            value = m.group(1)
        }
        reader.close()
        val totalRam = java.lang.Double.parseDouble(value)
        // Input is in kB: 3906250 kB gives 3814.7 MB and 3.73 GB, so "3.73 GB".
        val totalRamMb = totalRam / 1024.0
        val totalRamGb = totalRam / (1024.0 * 1024.0)
        val totalRamTb = totalRam / (1024.0 * 1024.0 * 1024.0)

        // Comparisons are strict, so exactly 1024 kB prints "1024 KB".
        if (totalRamTb > 1) {
            result = decimalFormat.format(totalRamTb) + " TB"
        } else if (totalRamGb > 1) {
            result = decimalFormat.format(totalRamGb) + " GB"
        } else if (totalRamMb > 1) {
            result = decimalFormat.format(totalRamMb) + " MB"
        } else {
            result = decimalFormat.format(totalRam) + " KB"
        }
    } catch (ex: IOException) {
        ex.printStackTrace()
    }
    // Empty when /proc/meminfo cannot be read.
    return result
}

/**
 * Function to round bitmap (picture) corners.
 *
 * @receiver image.
 * @param radius - count of radius pixels.
 */
fun Bitmap.roundCorners(radius: Float): Bitmap {

    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    val canvas = Canvas(output);

    val paint = Paint()
    val rect = Rect(0, 0, width, height);
    val rectF = RectF(rect);

    paint.isAntiAlias = true
    // A transparent background keeps the pixels outside the rounded rectangle transparent.
    canvas.drawARGB(0, 0, 0, 0)
    // Only this paint's alpha matters; SRC_IN below discards the mask's colour.
    paint.setColor(0xff424242L.toInt())

    canvas.drawRoundRect(rectF, radius, radius, paint)

    // SRC_IN draws the source only where the rounded mask is already opaque.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, rect, rect, paint)

    return output
}


/**
 * extension function to convert string hexadecimal representation to integer
 *
 * @receiver hex representation
 */
fun String.fromHex(): Int {
    // Throws NumberFormatException for empty or non-hex text or values above 7fffffff; "FF" gives
    // 255.
    return Integer.parseInt(this, 16)
}

/**
 * Int extension function for converting unsigned int value to hexadecimal string.
 *
 * @receiver unsigned hexadecimal value (02, 0A, 2F ...)
 */
fun Int.toHex(): String {
    // One-digit values 0 to 15 get a leading zero: 5 gives "05", 10 gives "0a", 255 gives "ff".
    return if (this <= 0xF) "0${Integer.toHexString(this)}" else Integer.toHexString(this)
}
