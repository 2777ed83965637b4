package am.appwise.reportingtool.listeners

/**
 * Only a flag is passed, so false has to be handled as no image chosen.
 */
interface OnBitmapSelectedListener {
    /**
     * Interface that called when user selects an image.
     *
     * @param selected whether an image was selected.
     */
    fun onBitmapSelected(selected: Boolean)
}
