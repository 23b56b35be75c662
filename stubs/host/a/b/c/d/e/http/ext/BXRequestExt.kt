// Stand-in for the host's http plug-in: sends the request with OkHttp, on the calling thread, as a
// form POST that carries the user's token.
package a.b.c.d.e.http.ext

import a.b.c.d.e.http.BXRequest
import a.b.c.d.e.http.HttpCallBack
import co.galrilor.android.test.login.LoginUtil
import com.google.gson.JsonParser
import java.io.IOException
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

private val client = OkHttpClient()

fun BXRequest.exec(callBack: HttpCallBack) {
    val form = FormBody.Builder()
    params.forEach { (key, value) -> form.add(key, value) }
    val request = Request.Builder().url(url).post(form.build())
    val token = LoginUtil.getCacheValue("User-token")
    if (token.isNotEmpty()) request.header("User-token", token)
    val body = try {
        client.newCall(request.build()).execute().use { response ->
            if (!response.isSuccessful) {
                callBack.onFail(url, "code:${response.code()}")
                return
            }
            response.body()?.string() ?: ""
        }
    } catch (e: IOException) {
        callBack.onFail(url, "${e.message}")
        return
    }
    val msg = try {
        JsonParser.parseString(body).asJsonObject.get("msg")?.asInt
    } catch (e: Exception) {
        null
    }
    if (msg == 40000) callBack.on40000Page(url) else callBack.onSuccess(url, body)
}
