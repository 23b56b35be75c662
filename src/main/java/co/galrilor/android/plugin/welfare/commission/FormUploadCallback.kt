/*
 * Turns an OkHttp callback into two lambdas: a parsed PicRes goes to onSucc, while each failure
 * path gives onFiled a message tagged with its own code (1001 no response, 1003 non-2xx status,
 * 1004 unreadable body), each wrapped in HttpUtils.post.
 */
package co.galrilor.android.plugin.welfare.commission

import a.b.c.d.e.http.utils.HttpUtils

import android.util.Log

import co.galrilor.android.plugin.welfare.entity.PicRes

import com.google.gson.Gson

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class FormUploadCallback(
    private val onFiled: (String) -> Unit,
    private val onSucc: (PicRes) -> Unit
) :
    Callback {
    /**
     * Runs when no response arrived at all, such as on a connection or timeout error.
     */
    override fun onFailure(call: Call, e: IOException) {
        Log.d("errLog", e.message)
        HttpUtils.post {
            onFiled("code:1001,请求失败!")
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // isSuccessful means a status in 200..299; any other status skips parsing.
        if (response.isSuccessful) {
            try {
                // A null body makes the !! throw, which also ends in the 1004 branch.
                val data = response.body()?.string()?.trim()!!
                // Parsing runs before the post, so a Gson error is caught below as code 1004.
                // 解析json
                val obj = Gson().fromJson(data, PicRes::class.java)
                HttpUtils.post {
                    onSucc.invoke(obj)
                }
            } catch (e: Exception) {
                HttpUtils.post {
                    Log.d("errLog", e.message)
                    HttpUtils.post {
                        onFiled.invoke("code:1004,数据格式转换异常！")
                    }
                }
            }
        } else {
            // 响应不成功
            response.close()
            HttpUtils.post {
                onFiled.invoke("code:1003,请求失败!")
            }
        }
    }
}
