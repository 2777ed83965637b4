/*
 * Shows a dialog that cannot be cancelled, with a spinner tinted in the ReportingTool accent
 * color.
 */
package am.appwise.reportingtool.view.dialog

import am.appwise.reportingtool.R
import am.appwise.reportingtool.ReportingTool

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.ProgressBar

class LoadingDialog(context: Context?) : Dialog(context) {

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // Calls the layout-resource overload, not this method, so there is no recursion, and it
        // replaces the passed view with dialog_loading.
        setContentView(R.layout.dialog_loading)
        setCancelable(false)
        findViewById<ProgressBar>(R.id.loading).indeterminateDrawable.setColorFilter(ReportingTool.colorAccent, PorterDuff.Mode.SRC_IN)
    }
}
