/*
 * Empty TypeToken subclass that captures TaskEntry as a type for Gson.
 */
package co.galrilor.android.plugin.welfare.commission

import co.galrilor.android.plugin.welfare.entity.TaskEntry

import com.google.gson.reflect.TypeToken

internal class TaskEntryTypeToken : TypeToken<TaskEntry>() {

}
