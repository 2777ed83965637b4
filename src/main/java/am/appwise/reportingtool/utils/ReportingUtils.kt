/*
 * Collects device, system, network, battery and location facts for a report, mostly as display
 * strings read from Android system services, Build constants and the default Locale. Most
 * functions are synchronous and independent of each other. Signal strength and location are
 * different: they answer later through listener callbacks. getNetworkStrength uses the
 * module-level flag signalStrengthGet so that only one mobile reading is delivered. getLocation
 * relies on getApiClient having stored its client in the module-level googleApiClient before
 * connecting it, and the location callback disconnects that same client once a fix arrives.
 */
package am.appwise.reportingtool.utils

import am.appwise.reportingtool.R
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.location.Location
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.places.Places
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Modifier
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Dumps the current logcat buffer with -d, so the command exits after printing instead of
 * following new output, and returns it as one string; an IOException is printed and the function
 * returns an empty string.
 */
fun getLogs(): String {
    try {
        val process = Runtime.getRuntime().exec("logcat -d")
        val bufferedReader = BufferedReader(
                InputStreamReader(process.inputStream))

        val log = StringBuilder()
        // Reads until readLine returns null at the end of the process output, where the Elvis
        // break leaves the loop.
        while (true) {
            val line = bufferedReader.readLine() ?: break
            // each log line ends with a line break
            log.append(line).append('\n')
        }

        return log.toString()
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return ""
}

fun getDeviceVendor(): String {
    return Build.MANUFACTURER
}

fun getDeviceName(): String {
    return Build.DEVICE
}

fun getDeviceModel(): String {
    return Build.MODEL
}

fun getDeviceCodename(): String {
    return Build.VERSION.CODENAME
}

/**
 * Uses reflection to find the first VERSION_CODES field whose value equals the running SDK level.
 * For example, SDK 28 yields "Android P". If several constants share that value, the first in the
 * field array wins, and if none matches, the release CODENAME is used instead.
 */
fun getOSName(): String {
    val fields = Build.VERSION_CODES::class.java.fields
    // the VERSION_CODES constant whose value is this SDK level names it
    val codeName = fields.firstOrNull {
        // The static and Int checks skip other fields, so getInt(null) is only called on static
        // int constants.
        Modifier.isStatic(it.modifiers) && it.type == Int::class.java && it.getInt(null) == Build.VERSION.SDK_INT
    }?.name ?: Build.VERSION.CODENAME
    return "Android $codeName"
}

fun getOSVersion(): String {
    return Build.VERSION.RELEASE
}

fun getSDKVersion(): Int {
    return Build.VERSION.SDK_INT
}

fun getCPUName(): String {
    val cpuInfo = getCPUInfo()
    // When getCPUInfo has no "Hardware" entry the name is unknown.
    return cpuInfo["Hardware"] ?: "Unknown"
}

/**
 * Masking with SCREENLAYOUT_SIZE_MASK keeps only the size bits and drops the other layout flags in
 * screenLayout. The four known size buckets map to labels, and an undefined size of 0 falls to the
 * else label.
 */
fun getScreenSize(context: Context): String {
    val screenSize: String
    val screenLayout = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
    when (screenLayout) {
        Configuration.SCREENLAYOUT_SIZE_SMALL -> screenSize = "Small"
        Configuration.SCREENLAYOUT_SIZE_NORMAL -> screenSize = "Normal"
        Configuration.SCREENLAYOUT_SIZE_LARGE -> screenSize = "Large"
        Configuration.SCREENLAYOUT_SIZE_XLARGE -> screenSize = "Xlarge"
        else -> screenSize = "Unknown device size"
    }
    return screenSize
}

/**
 * Reports the default display in pixels as "widthxheight". For example, a width of 1080 and a
 * height of 1794, plus a 126 pixel bar, gives "1080x1920".
 */
fun getScreenResolution(context: Context): String {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay

    val displayMetrics = DisplayMetrics()
    display.getMetrics(displayMetrics)

    val width = displayMetrics.widthPixels
    var height = displayMetrics.heightPixels
    // add the soft navigation bar height, which the metrics leave out
    if (hasSoftNavigationBar())
        // The added height comes from this module's navigation_bar_height dimension, converted to
        // pixels for the current density.
        height += context.resources.getDimensionPixelSize(R.dimen.navigation_bar_height)

    return "${width}x${height.toShort()}"
}

fun getImei(context: Context): String {
    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    try {
        // API 26 and up reads imei, older releases read deviceId; without phone-state permission
        // either throws SecurityException and the placeholder text is returned. A device without
        // one answers null.
        return (if (Build.VERSION.SDK_INT >= 26) {
            telephonyManager.imei
        } else {
            telephonyManager.deviceId
        }) ?: "No IMEI"
    } catch (e: SecurityException) {
        e.printStackTrace()
    }
    // Reached only after the SecurityException is caught, since the try block returns in every
    // other case.
    return "No IMEI Permissions"
}

/**
 * On Jelly Bean and later, totalMem in bytes is divided by 0x100000 and truncated; for example,
 * 3,000,000,000 bytes gives "2861MB". Older releases take the string from getTotalRAM.
 */
fun getRamSize(context: Context): String {
    val ramValue: String
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        val mi = ActivityManager.MemoryInfo()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(mi)
        ramValue = (mi.totalMem / 0x100000L).toString() + "MB"
    } else {
        ramValue = getTotalRAM()
    }

    return ramValue
}

/**
 * Registering a null receiver for ACTION_BATTERY_CHANGED returns the last sticky battery intent
 * without keeping a receiver registered.
 */
fun getBattery(context: Context): Battery {
    val iFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
    val batteryStatus = context.registerReceiver(null, iFilter)
    // Missing extras read as -1, which matches none of the status or plug constants. In that case
    // isCharging is false, the label is "Not charging", and level is returned as -1.
    val level = batteryStatus!!.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
    val status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
    // A full battery counts as charging too.
    val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    val chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
    val usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB
    val acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC

    // The label follows only the plug source, so a wireless plug reads "Not charging" even when
    // isCharging is true.
    val chargeStatus = if (usbCharge) "USB"
    else if (acCharge) "AC"
    else "Not charging"

    return Battery(level, isCharging, chargeStatus)
}

/**
 * Formats the current time in the default time zone, and the Z pattern appends the offset as +hhmm
 * without a colon, such as +0400.
 */
fun getCurrentDate(): String {
    val now = Calendar.getInstance().time
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())

    return format.format(now)
}

/**
 * displayLanguage is the language name as shown in the default locale, for example "English".
 * getDeviceLanguageCode gives the code, such as "en", and getDeviceLocale gives the full form,
 * such as "en_US".
 */
fun getDeviceLanguage(): String {
    val locale = Locale.getDefault()
    return locale.displayLanguage
}

fun getDeviceLanguageCode(): String {
    val locale = Locale.getDefault()
    return locale.language
}

fun getDeviceLocale(): String {
    return Locale.getDefault().toString()
}

/**
 * WiFi is labeled directly, and mobile is labeled by the TelephonyManager radio type. Only eight
 * radio types are listed, so others such as EVDO give "Other". Any other transport, such as
 * Ethernet, keeps "Not connected", just as no active network does.
 */
fun getNetworkType(context: Context): String {
    var networkType = "Not connected"
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val tManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    val activeNetwork = manager.activeNetworkInfo
    if (activeNetwork != null) {
        when (activeNetwork.type) {
            ConnectivityManager.TYPE_WIFI -> networkType = "WiFi"
            ConnectivityManager.TYPE_MOBILE -> networkType = when (tManager.networkType) {
                TelephonyManager.NETWORK_TYPE_CDMA -> "2G(CDMA)"
                TelephonyManager.NETWORK_TYPE_EDGE -> "2G(EDGE)"
                TelephonyManager.NETWORK_TYPE_GPRS -> "2G(GPRS)"
                TelephonyManager.NETWORK_TYPE_UMTS -> "3G(UMTS)"
                TelephonyManager.NETWORK_TYPE_HSDPA -> "3G(HSDPA)"
                TelephonyManager.NETWORK_TYPE_HSPA -> "3G(HSPA)"
                TelephonyManager.NETWORK_TYPE_HSUPA -> "3G(HSUPA)"
                TelephonyManager.NETWORK_TYPE_LTE -> "4G(LTE)"
                else -> "Other"
            }
        }
    }

    return networkType
}

/**
 * Branches like getNetworkType. For WiFi it reports the live link speed from WifiInfo, for example
 * "WiFI Link speed: 72Mbps". For mobile it returns a fixed text range per radio type, not a
 * measurement, and unlisted radio types give "Unknown".
 */
fun getNetworkStpeed(context: Context): String {
    var speed =  "Not connected"
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val tManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    val activeNetwork = manager.activeNetworkInfo
    if (activeNetwork != null) {
        when (activeNetwork.type) {
            ConnectivityManager.TYPE_WIFI -> {
                // The WifiManager is fetched from the application context rather than the passed
                // context.
                val wifiMan = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInf = wifiMan.connectionInfo
                speed = if (wifiInf != null) {
                    "WiFI Link speed: ${wifiInf.linkSpeed}Mbps"
                } else {
                    "Cannot get wifi speed"
                }
            }
            ConnectivityManager.TYPE_MOBILE -> speed = when (tManager.networkType) {
                TelephonyManager.NETWORK_TYPE_CDMA -> "2G(CDMA) Speed range: ~ 14-64 kbps"
                TelephonyManager.NETWORK_TYPE_EDGE -> "2G(EDGE) Speed range: ~ 50-100 kbps" // ~ 50-100 kbps Range (kbps)
                TelephonyManager.NETWORK_TYPE_GPRS -> "2G(GPRS) Speed range: ~ 100 kbps"
                TelephonyManager.NETWORK_TYPE_UMTS -> "3G(UMTS) Speed range: ~ 400-7000 kbps" // ~ 400-7000 kbps
                TelephonyManager.NETWORK_TYPE_HSDPA -> "3G(HSDPA) Speed range: ~ 2-14 Mbps" // ~ 2-14 Mbps
                TelephonyManager.NETWORK_TYPE_HSPA -> "3G(HSPA) Speed range: ~ 700-1700 kbps" // ~ 700-1700 kbps
                TelephonyManager.NETWORK_TYPE_HSUPA -> "3G(HSUPA) Speed range: ~ 1-23 Mbps" // ~ 1-23 Mbps
                TelephonyManager.NETWORK_TYPE_LTE -> "4G(LTE) Speed range: ~ 10+ Mbps" //~ 10+ Mbps
                else -> "Unknown"
            }
        }
    }

    return speed
}

/**
 * Shared across getNetworkStrength calls: it is reset to false at each mobile request and set true
 * by the listener's first reading, after which later callbacks return at once.
 */
var signalStrengthGet = false

/**
 * Answers through onStrengthGetListener rather than a return value. The answer is immediate for no
 * network, WiFi and other transports, and comes later for mobile, once the phone state listener
 * receives a reading. WiFi reports the raw RSSI, for example "Wifi signal strength:-60dBm".
 */
fun getNetworkStrength(context: Context, onStrengthGetListener: OnStrengthGetListener) {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val tManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    val activeNetwork = manager.activeNetworkInfo
    if (activeNetwork == null) {
        onStrengthGetListener.onSignalStrengthGet("Not connected")
        return
    }
    when (activeNetwork.type) {
        ConnectivityManager.TYPE_WIFI -> {
            val wifiMan = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInf = wifiMan.connectionInfo
            if (wifiInf == null) {
                onStrengthGetListener.onSignalStrengthGet("Cannot get wifi strength")
                return
            }
            onStrengthGetListener.onSignalStrengthGet("Wifi signal strength:${wifiInf.rssi}dBm")
        }
        ConnectivityManager.TYPE_MOBILE -> {
            //Start the signal strength listener
            try {
                // The listener answers once, then unregisters itself from TelephonyManager.
                signalStrengthGet = false
                val phoneStateListener = object : PhoneStateListener() {
                    override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
                        super.onSignalStrengthsChanged(signalStrength)
                        if (signalStrengthGet)
                            return
                        // gsmSignalStrength is in ASU, 0 to 31, where 99 means not known or not
                        // detectable.
                        val signalStrengthValue = signalStrength?.gsmSignalStrength
                        // Values 0 to 4, and anything else outside the listed ranges, fall to
                        // "Very poor signal"; so does null when signalStrength is null. For
                        // example, 10 gives "Good signal" and 99 gives "Signal is not detected".
                        when (signalStrengthValue) {
                            in 5..7 -> {
                                signalStrengthGet = true
                                onStrengthGetListener.onSignalStrengthGet("Poor signal")
                            }
                            in 8..11 -> {
                                signalStrengthGet = true
                                onStrengthGetListener.onSignalStrengthGet("Good signal")
                            }
                            in 12..31 -> {
                                signalStrengthGet = true
                                onStrengthGetListener.onSignalStrengthGet("Very good signal")
                            }
                            99 -> {
                                signalStrengthGet = true
                                onStrengthGetListener.onSignalStrengthGet("Signal is not detected")
                            }
                            else -> {
                                signalStrengthGet = true
                                onStrengthGetListener.onSignalStrengthGet("Very poor signal")
                            }
                        }
                        // Unregisters after the first handled reading so later signal changes do
                        // not call back again.
                        tManager.listen(this, PhoneStateListener.LISTEN_NONE)
                    }
                }

                // Registers for both signal strength and cell location updates. A
                // SecurityException thrown by this registration is reported by the catch below as
                // "Location permission needed".
                tManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS or PhoneStateListener.LISTEN_CELL_LOCATION)

            } catch (e: SecurityException) {
                e.printStackTrace()
                onStrengthGetListener.onSignalStrengthGet("Location permission needed")
            }
        }
        else -> {
            onStrengthGetListener.onSignalStrengthGet("Not connected")
        }
    }
}

/**
 * Holds the client from the latest getApiClient call. getLocation connects it, and the connection
 * callbacks read it both to request updates and to disconnect.
 */
private var googleApiClient: GoogleApiClient? = null

/**
 * One request object shared by all calls; getApiClient sets it to high accuracy with a 1000 ms
 * interval each time.
 */
private var locationRequest: LocationRequest = LocationRequest.create()

/**
 * Builds the client without connecting it. After connect, onConnected starts fused location
 * updates, and onConnectionSuspended does nothing. A failed connection or a refused permission
 * passes null to onLocationGetListener.
 */
private fun getApiClient(context: Context, onLocationGetListener: OnLocationGetListener) {
    try {
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY//100
        locationRequest.interval = 1000

        // Each call replaces the module-level client, and the callbacks below read
        // googleApiClient, so the client of an earlier call is disconnected first.
        googleApiClient?.disconnect()
        googleApiClient = GoogleApiClient.Builder(context)
            .addApi(LocationServices.API)
            .addApi(Places.PLACE_DETECTION_API)
            .addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
                override fun onConnectionSuspended(cause: Int) {
                }

                override fun onConnected(connectionHint: Bundle?) {
                    try {
                        // Reads googleApiClient at callback time, so the update request goes to
                        // whichever client the latest getApiClient call stored.
                        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, object : LocationListener {
                            override fun onLocationChanged(location: Location?) {
                                // Forwards the fix, which may be null, then disconnects the client
                                // to end this location session.
                                onLocationGetListener.onLocationGet(location)
                                googleApiClient?.disconnect()
                            }
                        })
                    } catch (e: SecurityException) {
                        e.printStackTrace()
                        onLocationGetListener.onLocationGet(null)
                    }
                }

            })
            .addOnConnectionFailedListener{
                // A failed connection answers without a location, as a refused permission does.
                Log.e("Api client", "Cannot establish connection")
                onLocationGetListener.onLocationGet(null)
            }
            .build()
    } catch (e: SecurityException) {
        e.printStackTrace()
    }
}

/**
 * Builds a fresh client through getApiClient and connects it. The answer arrives later on
 * onLocationGetListener as a location or as null.
 */
fun getLocation(context: Context, onLocationGetListener: OnLocationGetListener) {
    getApiClient(context, onLocationGetListener)

    if (googleApiClient == null)
        return

    googleApiClient?.connect()
}

/**
 * Returns the versionName from the package info of the calling app's own package, requested with
 * no extra flags.
 */
fun getAppVersion(context: Context): String {
    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    return packageInfo.versionName
}
