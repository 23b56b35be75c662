package co.galrilor.android.plugin.welfare.entity

import a.b.c.d.e.http.bean.BaseResult

/**
 * The answer to an image upload: data holds the url the image can be fetched from.
 */
class PicRes : BaseResult<PicRes.Pic>() {
    /**
     * Because every field has a default, Kotlin gives this class a no-argument constructor.
     */
    class Pic(var pic_url: String = "")
}
