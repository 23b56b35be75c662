/*
 * Forwards each click to the adapter's onChildClick callback along with the TextView and task
 * captured by the constructor.
 */
package co.galrilor.android.plugin.welfare.adapter

import android.view.View
import android.widget.TextView

import co.galrilor.android.plugin.welfare.entity.TaskEntry

internal class TaskCenterClickListener(
    private val adapter: TaskCenterAdapter,
    private val tv: TextView,
    private val task: TaskEntry?
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The callback is read at click time, so one assigned after this listener was created
        // still applies; clicks are ignored when none is set.
        if (adapter.onChildClick != null) {
            // Passes the given TextView, not the clicked view.
            adapter.onChildClick?.onChildClick(tv, task)
        }
    }

}
