/*
 * Relays each outcome of an HTTP call (success, failure or a 40000 page) to HttpUtils.post as a
 * wrapper object that also carries this callback.
 */
package co.galrilor.android.plugin.welfare.presenter

import a.b.c.d.e.http.HttpCallBack
import a.b.c.d.e.http.bean.BaseResult
import a.b.c.d.e.http.utils.HttpUtils

import com.google.gson.Gson

class CommissionHttpCallBack(
    private val outer: CommissionHttpRunnable
) : HttpCallBack.Stub() {
    override fun onSuccess(reqObj: String?, res: String) {
        try {
            // The raw body is posted only when the result type is String; otherwise Gson parses it
            // into BaseResult.
            if (BaseResult::class.java == String::class.java) {
                HttpUtils.post(PostSuccessString(this, res))
            } else {
                HttpUtils.post(PostSuccessResult(this, Gson().fromJson(res, BaseResult::class.java)))
            }
        } catch (e: Exception) {
            // Parse errors from Gson are posted as PostException rather than thrown back to the
            // caller.
            HttpUtils.post(PostException(this, e))
        }
    }

    override fun onFail(reqObj: String?, errorString: String) {
        HttpUtils.post(PostFail(this, errorString))
    }

    override fun on40000Page(reqObj: String) {
        HttpUtils.post(Post40000Page(this, reqObj))
    }
}
