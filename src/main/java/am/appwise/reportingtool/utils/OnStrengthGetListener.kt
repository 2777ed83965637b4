/*
 * Callback that receives a signal strength that is already a string.
 */
package am.appwise.reportingtool.utils

interface OnStrengthGetListener {

    fun onSignalStrengthGet(strength: String)

}
