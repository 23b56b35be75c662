/*
 * Holds a bitmap together with its path string, both reassignable.
 */
package co.galrilor.android.plugin.welfare.entity

import android.graphics.Bitmap

data class UploadImgBean(
    var bitmap:Bitmap,
    var btmPath:String
)
