package co.galrilor.android.plugin.welfare.adapter

import android.view.View

/**
 * Click listener that shows a "claimed" toast using the adapter's context.
 */
internal class TaskAdapterToastListener(private val adapter: TaskAdapter) : View.OnClickListener {
    override fun onClick(it: View) {
        co.galrilor.android.plugin.welfare.utils.ToastUtil.showToast(adapter.context, "已领取", false)
    }

}
