/*
 * Callback that receives a fused location result, which may be null.
 */
package am.appwise.reportingtool.utils

interface OnLocationGetListener {
    fun onLocationGet(fusedLocation: android.location.Location?)
}
