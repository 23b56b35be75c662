// Plain stand-in for the RePlugin host framework, which can't be had here: there is no other
// plug-in to fetch a binder from, and a plug-in's activity is started as a component of that name.
package com.qihoo360.replugin

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.IBinder

object RePlugin {
    /**
     * Always null here, unlike RePlugin, which returns the named plug-in's binder.
     */
    @JvmStatic
    fun fetchBinder(pluginName: String, binderName: String): IBinder? = null

    @JvmStatic
    fun createIntent(pluginName: String, className: String): Intent =
        Intent().setComponent(ComponentName(pluginName, className))

    @JvmStatic
    fun startActivity(context: Context?, intent: Intent, pluginName: String, activity: String): Boolean =
        startActivity(context, intent.setComponent(ComponentName(pluginName, activity)))

    @JvmStatic
    fun startActivity(context: Context?, intent: Intent): Boolean {
        if (context == null) return false
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return true
    }

    @JvmStatic
    fun getHostContext(): Context? = null

    @JvmStatic
    fun getPluginContext(): Context? = null
}
