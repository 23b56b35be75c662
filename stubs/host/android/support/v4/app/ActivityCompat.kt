// Stand-in for the Android support library's ActivityCompat (not served by any registry here).
package android.support.v4.app

import android.app.Activity
import android.content.Context
import android.support.v4.content.ContextCompat

object ActivityCompat {
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)

    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        activity.requestPermissions(permissions, requestCode)
    }
}
