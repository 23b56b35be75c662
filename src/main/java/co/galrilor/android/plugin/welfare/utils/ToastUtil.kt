/*
 * Shows text as a toast, using LENGTH_LONG when long is true and LENGTH_SHORT otherwise.
 */
package co.galrilor.android.plugin.welfare.utils

import android.content.Context
import android.widget.Toast

object ToastUtil {
    fun showToast(context: Context, text: String, long: Boolean) {
        Toast.makeText(context, text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
