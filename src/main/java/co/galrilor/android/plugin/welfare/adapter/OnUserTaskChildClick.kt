/*
 * Callback that TaskCenterAdapter calls with the tapped view and task when a task awaits
 * submission.
 */
package co.galrilor.android.plugin.welfare.adapter

import android.view.View

import co.galrilor.android.plugin.welfare.entity.TaskEntry

interface OnUserTaskChildClick {
    fun onChildClick(view:View,taskEntry: TaskEntry?)
}
