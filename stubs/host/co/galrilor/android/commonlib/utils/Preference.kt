// Stand-in for the maker's common library: reads the settings that the host keeps in the default
// shared preferences of CommonInit.ctx.
package co.galrilor.android.commonlib.utils

import android.preference.PreferenceManager

object Preference {
    @JvmStatic
    fun spGetString(key: String): String =
        PreferenceManager.getDefaultSharedPreferences(CommonInit.ctx).getString(key, "") ?: ""
}
