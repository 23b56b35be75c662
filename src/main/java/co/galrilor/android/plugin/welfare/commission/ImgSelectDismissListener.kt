/*
 * Click listener holding a BxDialog and dismissing it on any click of its view.
 */
package co.galrilor.android.plugin.welfare.commission

import android.view.View
import co.galrilor.android.commonlib.dialog.BxDialog

internal class ImgSelectDismissListener(private val iconSelectDialog: BxDialog) :
    View.OnClickListener {
    override fun onClick(view: View) {
        iconSelectDialog.dismiss()
    }
}
