package co.galrilor.android.plugin.welfare.adapter

import android.view.View
import android.widget.TextView

import co.galrilor.android.plugin.welfare.entity.TaskEntry

import kotlin.jvm.internal.Ref

/**
 * Forwards a click to the adapter's current callback, read at click time so a later setter takes
 * effect.
 */
internal class TaskCenterClickListener(
    private val adapter: TaskCenterAdapter,
    private val tv: Ref.ObjectRef<TextView>,
    private val task: TaskEntry?
) : View.OnClickListener {
    override fun onClick(it: View) {
        if (adapter.onChildClick != null) {
            // Passes the TextView held in the Ref, not the clicked view it.
            adapter.onChildClick?.onChildClick(tv.element, task)
        }
    }

}
