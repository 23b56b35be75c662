// Stand-in for the host's http plug-in: runs a request on the pool and hands every outcome to the
// main thread.
package a.b.c.d.e.http.utils

import a.b.c.d.e.http.BXRequest
import a.b.c.d.e.http.HttpCallBack
import a.b.c.d.e.http.IHttp
import a.b.c.d.e.http.ext.exec
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson

object HttpUtils {
    @JvmStatic
    fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    inline fun <reified T> coverHttp(
        binder: IHttp?,
        bx: BXRequest,
        noinline onSucc: (T) -> Unit,
        noinline onFail: (String) -> Unit,
        noinline on40000: () -> Unit
    ) {
        val type = T::class.java
        ThreadPoolUtils.execute(Runnable {
            val callBack = object : HttpCallBack.Stub() {
                override fun onSuccess(reqObj: String?, res: String) {
                    val result = try {
                        Gson().fromJson(res, type)
                    } catch (e: Exception) {
                        null
                    }
                    post { if (result != null) onSucc(result) else onFail(res) }
                }

                override fun onFail(reqObj: String?, errorString: String) {
                    post { onFail(errorString) }
                }

                override fun on40000Page(reqObj: String) {
                    post { on40000() }
                }
            }
            if (binder == null) bx.exec(callBack) else binder.callHttp(bx, callBack)
        })
    }
}
