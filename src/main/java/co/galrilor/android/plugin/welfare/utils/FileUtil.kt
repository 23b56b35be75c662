package co.galrilor.android.plugin.welfare.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object FileUtil {
    /**
     * The file path of a picked image: a file: uri's path, or the data column of a content: uri;
     * null when there is none.
     */
    fun getFilePathByUri(context: Context, uri: Uri?): String? = when (uri?.scheme) {
        // A null uri has a null scheme and falls to the null branch.
        ContentResolver.SCHEME_FILE -> uri.path
        // use closes the cursor. A null cursor or no row gives null.
        ContentResolver.SCHEME_CONTENT -> context.contentResolver
            .query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
        else -> null
    }
}
