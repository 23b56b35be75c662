/*
 * Shared helpers for the welfare plugin: colour lookup across API levels, formatting Unix-second
 * timestamps, a login prompt, and image handling. The login prompt opens a confirm dialog whose
 * positive choice launches the login activity of the user plugin through RePlugin. Images are
 * decoded in two passes, with calculateInSampleSize choosing a power-of-two reduction from the
 * first pass. saveImageToGallery writes a JPEG into the external cache and then, only with
 * storage-write permission, registers it with the media store.
 */
package co.galrilor.android.plugin.welfare.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.Log

import co.galrilor.android.plugin.welfare.R
import co.galrilor.android.plugin.welfare.dialog.SecondCommitDialog

import com.qihoo360.replugin.RePlugin

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

fun vicLog(msg: String?) {
}


/**
 * API 23 and newer use Context.getColor, which resolves against the context's theme; older devices
 * fall back to the deprecated Resources.getColor.
 */
fun getColorResource(context: Context, colorId: Int) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) context.getColor(colorId) else context.resources.getColor(
        colorId
    )

/**
 * Input is in seconds, so 1 becomes 1000 ms, one second after the epoch. SimpleDateFormat uses the
 * device's default locale and time zone.
 */
fun timeStamp2Date(time: Long, pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
    val date = Date(time * 1000) // * 1000 是因为java的milliseconds
    val format = SimpleDateFormat(pattern)
    return format.format(date)
}




fun showLoginDialog( mActivity :Activity?) {
    var dialog: SecondCommitDialog = SecondCommitDialog(
        mActivity,
        R.style.LoadingDialog
    )
    dialog.setContentText("您未登录，请先登录!")
    dialog.setDialogItemClickListener(object : SecondCommitDialog.OnDialogItemClickListener {
        override fun onSecondCommitListener(is_commit: Boolean) {
            // Confirming starts the login activity named by package and class; only the cancel
            // branch dismisses the dialog here.
            if (is_commit) {
                RePlugin.startActivity(mActivity,
                    RePlugin.createIntent("co.galrilor.android.plugin.user", "com.galrilor.android.plugin.user.login.LoginActivity"));
            } else {
                dialog.dismiss()
            }
        }
    })
    dialog.show()
}

/**
 *  计算图片解码的采样率（2的幂），使宽高的一半仍不小于请求尺寸
 */
fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
    val height = options.outHeight
    val width = options.outWidth
    var inSampleSize = 1
    // Images already within the request keep a sample size of 1.
    if (height > reqHeight || width > reqWidth) {
        val halfHeight = height / 2
        val halfWidth = width / 2
        // For 4000x3000 with a 1000x750 request, the halves are 2000x1500: size 2 passes
        // (1000>=1000, 750>=750), so it becomes 4; then 500<1000 stops, giving 4 and a 1000x750
        // decode.
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize = inSampleSize * 2
        }
    }
    return inSampleSize
}

/**
 *  按请求尺寸采样解码图片，prame  path  图片本机路径
 */
fun decodeSampleBitmapFromFile(path: String, reqWidth: Int, reqHeight: Int): Bitmap? {
    val options: BitmapFactory.Options = BitmapFactory.Options()
    // This first pass fills only outWidth and outHeight without allocating pixels, which
    // calculateInSampleSize needs.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile("" + path, options)
    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
    options.inJustDecodeBounds = false
    // The second pass decodes with the computed sample size, so memory scales with the reduced
    // size rather than the full image. A missing or non-image file gives null.
    return BitmapFactory.decodeFile("" + path, options)
}

/**
 *  bmp : bitmap to save
 *  fileName : saved path
 */
fun saveImageToGallery(context: Context, bmp: Bitmap, fileName: String): Boolean {
    var result = false
    try {
        // Keeps only the part after the last slash; a name with no slash gives lastIndexOf -1, so
        // the whole name is used.
        val fileNameY = fileName.substring(fileName.lastIndexOf("/") + 1)
        val file = File(context.externalCacheDir, fileNameY)
        val fos = FileOutputStream(file)

        // Quality 100 is the highest JPEG setting.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.flush()
        fos.close()

        // Without this permission, the JPEG stays in the cache and the result remains false.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val imageUri =
                MediaStore.Images.Media.insertImage(context.contentResolver, file.absolutePath, fileNameY, null)
            if (!TextUtils.isEmpty(imageUri) && imageUri != null) {
                Log.e("IMG_URI", "image uri is:" + imageUri)
                // Asks the media scanner to index the cached file so galleries can find it.
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.absolutePath)))
                result = true
            } else {
                result = false
                // 图片保存失败
            }
        } else {
            Log.e("IMG_URI", "NO PERMISSION")
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return result
}
