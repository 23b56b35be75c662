// Stand-in for the maker's common library: the context that the host sets when it loads the plug-in.
package co.galrilor.android.commonlib.utils

import android.content.Context

object CommonInit {
    lateinit var ctx: Context
}
