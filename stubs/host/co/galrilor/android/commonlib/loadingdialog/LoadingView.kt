// Stand-in for the maker's common library: one progress dialog, on the activity last initialised.
package co.galrilor.android.commonlib.loadingdialog

import android.app.Activity
import android.app.Dialog
import android.view.Window
import android.widget.ProgressBar

object LoadingView {
    private var dialog: Dialog? = null

    @JvmStatic
    fun initForcibly(activity: Activity) {
        dialog?.dismiss()
        dialog = Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(ProgressBar(activity))
            setCancelable(false)
        }
    }

    @JvmStatic
    fun show() {
        dialog?.show()
    }

    @JvmStatic
    fun dismiss() {
        dialog?.dismiss()
    }
}
