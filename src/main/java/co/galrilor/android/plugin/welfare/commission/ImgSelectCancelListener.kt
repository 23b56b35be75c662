/*
 * Click listener that dismisses the given BxDialog whenever the view it is attached to is tapped.
 */
package co.galrilor.android.plugin.welfare.commission

import android.view.View
import co.galrilor.android.commonlib.dialog.BxDialog

internal class ImgSelectCancelListener(private val iconSelectDialog: BxDialog) :
    View.OnClickListener {
    override fun onClick(view: View) {
        iconSelectDialog.dismiss()
    }
}
