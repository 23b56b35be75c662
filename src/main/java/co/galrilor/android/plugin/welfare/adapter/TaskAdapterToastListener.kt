/*
 * Shows a fixed toast message through ToastUtil, using the adapter's context, whenever the
 * attached view is clicked.
 */
package co.galrilor.android.plugin.welfare.adapter

import android.view.View

import co.galrilor.android.plugin.welfare.utils.ToastUtil

internal class TaskAdapterToastListener(private val adapter: TaskAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        ToastUtil.showToast(adapter.context, "已领取", false)
    }

}
