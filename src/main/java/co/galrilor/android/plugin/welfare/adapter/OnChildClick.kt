/*
 * Callback that TaskAdapter calls when a claimable task's button is tapped.
 */
package co.galrilor.android.plugin.welfare.adapter

import android.view.View

interface OnChildClick {
    fun onChildeClick(
        view: View,
        position: Int,
        taskId: String,
        taskStatus:String
    )

}
