// Stand-in for the maker's common library: a themed dialog that loads a layout.
package co.galrilor.android.commonlib.dialog

import android.app.Dialog
import android.content.Context

open class BxDialog(context: Context, theme: Int) : Dialog(context, theme) {

    fun loadLayout(layoutId: Int): BxDialog {
        setContentView(layoutId)
        return this
    }

    fun setGCCanceledOnTouchOutside(cancel: Boolean) {
        setCanceledOnTouchOutside(cancel)
    }
}
