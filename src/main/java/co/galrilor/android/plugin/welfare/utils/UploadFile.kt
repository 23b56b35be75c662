/*
 * Sends a multipart form POST of text fields and files through OkHttp, reports upload progress and
 * returns the reply through callbacks. formUpload builds a client with a network interceptor that
 * wraps any request body in CountRequestBody, which feeds onProgress. It then fills the form and
 * enqueues the call. Every success or failure outcome is wrapped in HttpUtils.post before onSucc
 * or onFiled runs. name2MediaType chooses each file part's content type from its file name.
 */
package co.galrilor.android.plugin.welfare.utils

import a.b.c.d.e.http.utils.HttpUtils
import android.util.Log
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

object UploadFile {
    /**
     * The reified T lets the response code choose at runtime between raw text and Gson parsing.
     */
    private inline fun <reified T> formUpload(reqUrl: String, dataMap: HashMap<String, String>?, filesMap: HashMap<String, List<String>>?, noinline onSucc: (T) -> Unit, noinline onFiled: (String) -> Unit, noinline onProgress: (totalSize: Long, progress: Long) -> Unit = { _, _ -> }) {
        // An empty URL fails at once, before any client is built.
        if (reqUrl.length == 0){
            HttpUtils.post {onFiled("请求地址为空!")}
        }else{
            vicLog("UploadFile:url->${reqUrl}")
            try {
                val clientBuilder = OkHttpClient().newBuilder()
                // A body-less request passes through unchanged, and any other request is rebuilt
                // around CountRequestBody with the same method.
                clientBuilder.addNetworkInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val req = chain.request()
                        return if (req.body() != null) chain.proceed(req.newBuilder().method(req.method(), CountRequestBody(req.body()!!, onProgress)).build()) else chain.proceed(req)
                    }
                })//Mark UploadProgress
                val client = clientBuilder.build()
                val requestBuilder = Request.Builder()
                requestBuilder.url(reqUrl)
                // Every request carries this fixed header value.
                requestBuilder.header("ostype","9")
                val multipartBuilder = MultipartBody.Builder()
                multipartBuilder.setType(MultipartBody.FORM)
                // map is used only for its side effect, and each entry adds one text part.
                dataMap?.map { multipartBuilder.addFormDataPart(it.key, it.value) }//Add value to form
                filesMap?.map {
                    // One key can hold several paths. For example, "images" -> [a.png, "", b.jpg]
                    // adds two parts both named images, because empty paths are skipped.
                    if (it.value.isNotEmpty()){
                        for (path in it.value){
                            if (path.isNotEmpty()){
                                val file = File(path)
                                val fileBody = RequestBody.create(file.name.name2MediaType(),file)//Create Upload Body
                                multipartBuilder.addFormDataPart(it.key, file.name,fileBody)//Add file to form
                            }
                        }
                    }
                }
                requestBuilder.post(multipartBuilder.build())//"FORM VALUE"
                // enqueue returns at once, and results arrive later in the Callback.
                val call = client.newCall(requestBuilder.build())
                call.enqueue(object : Callback {
                    // Transport failures report code 1001.
                    override fun onFailure(call: Call, e: IOException) {
                        Log.d("errLog",e.message)
                        HttpUtils.post {onFiled("code:1001,请求失败!")}
                    }
                    override fun onResponse(call: Call, response: Response) {
                        // A non-2xx response is closed and reported as code 1003.
                        if (response.isSuccessful){
                            try {
                                // A missing body throws here and ends in the 1004 branch.
                                val data = response.body()?.string()?.trim()!!
                                // For String the trimmed text is passed as is; for any other T,
                                // Gson maps it, and a parse error also gives 1004.
                                if (T::class.java == String::class.java) {
                                    HttpUtils.post {onSucc(data as T)}
                                }else{
                                    val obj = Gson().fromJson(data,T::class.java)
                                    HttpUtils.post {onSucc(obj) }
                                }
                            }catch (e: java.lang.Exception){
                                HttpUtils.post {
                                    Log.d("errLog",e.message)
                                    HttpUtils.post {onFiled("code:1004,数据格式转换异常！")}
                                }
                            }
                        }else{ response.close(); HttpUtils.post {onFiled("code:1003,请求失败!")} }
                    }
                })
            }catch (e: Exception){
                // Errors thrown while building the request, before enqueueing, report code 1002.
                Log.d("errLog",e.message)
                HttpUtils.post {onFiled("code:1002,请求失败!")}
            }
        }
    }
    /**
     * Matching is on the suffix and case-sensitive, so "photo.jpe" gives image/jpeg but "A.PNG"
     * gives application/octet-stream.
     */
    fun String.name2MediaType(): MediaType? = when {
        endsWith(".png") -> MediaType.parse("image/png")
        endsWith(".jpg") -> MediaType.parse("image/jpeg")
        endsWith(".jpeg") -> MediaType.parse("image/jpeg")
        endsWith(".jpe") -> MediaType.parse("image/jpeg")
        endsWith(".gif") -> MediaType.parse("image/gif")
        endsWith(".ico") -> MediaType.parse("image/x-icon")
        else -> MediaType.parse("application/octet-stream")
    }
}
