/*
 * Holds one integer type code; two shapes are equal when their codes match.
 */
package am.appwise.reportingtool.utils

data class Shape(val type: Int)
