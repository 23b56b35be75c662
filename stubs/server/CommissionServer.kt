// Stand-in for the commission task server, which can't be had here: serves the task requests that
// the plug-in's repository builds and the image upload, from state kept in memory and seeded from
// commission_seed.json. The example and the tests start it on 127.0.0.1.
package co.galrilor.android.plugin.welfare.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fi.iki.elonen.NanoHTTPD
import java.io.File

class CommissionServer : NanoHTTPD("127.0.0.1", 0) {
    private val seed = JsonParser.parseReader(
        javaClass.getResourceAsStream("/commission_seed.json")!!.reader(Charsets.UTF_8)
    ).asJsonObject
    private val tasks = seed.getAsJsonArray("tasks").map { merged(it.asJsonObject) }

    /** The user's tasks, newest first. */
    val userTasks = seed.getAsJsonArray("userTasks").map { own ->
        merged(task(own.asJsonObject["taskid"].asString)!!, own.asJsonObject).apply { addProperty("status", "1") }
    }.toMutableList()
    private val files = listOf("icon.png", "share.png").associateWith {
        javaClass.getResourceAsStream("/$it")!!.readBytes()
    }.toMutableMap()
    private var nextId = 0

    val baseUrl get() = "http://127.0.0.1:$listeningPort"

    private fun merged(vararg parts: JsonObject) = JsonObject().apply {
        (listOf(seed.getAsJsonObject("defaults")) + parts).forEach { part -> part.entrySet().forEach { add(it.key, it.value) } }
    }

    private fun task(taskid: String) = tasks.firstOrNull { it["taskid"].asString == taskid }

    private fun claimed(taskid: String) = userTasks.any { it["taskid"].asString == taskid }

    private fun <T> page(list: List<T>, pageid: String?): List<T> =
        list.drop((pageid?.toIntOrNull() ?: 0) * 10).take(10)

    private fun answer(msg: Int, param: String, data: JsonElement? = null): Response {
        val body = JsonObject().apply {
            addProperty("msg", msg)
            addProperty("param", param)
            if (data != null) add("data", data)
        }
        // the images that the state names by path are served here
        val json = body.toString().replace("\"/files/", "\"$baseUrl/files/")
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", json)
    }

    private fun array(items: List<JsonObject>) = JsonArray().apply { items.forEach { add(it) } }

    @Synchronized
    override fun serve(session: IHTTPSession): Response {
        val uri = session.uri
        if (session.method == Method.GET && uri.startsWith("/files/")) {
            val bytes = files[uri.removePrefix("/files/")]
                ?: return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found")
            return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(uri), bytes.inputStream(), bytes.size.toLong())
        }
        val uploads = HashMap<String, String>()
        session.parseBody(uploads)
        val params = session.parms
        if (uri == "/uploadfile") {
            val path = uploads["uploadfile"] ?: return answer(1, "没有上传文件")
            val name = "${++nextId}_${params["uploadfile"]}"
            files[name] = File(path).readBytes()
            return answer(0, "上传成功", JsonObject().apply { addProperty("pic_url", "/files/$name") })
        }
        if (session.headers["user-token"].isNullOrEmpty()) return answer(40000, "登录已过期")
        return when (uri) {
            "/task/list" -> answer(0, "", array(page(tasks, params["pageid"]).map {
                merged(it).apply { addProperty("status", if (claimed(it["taskid"].asString)) "1" else "0") }
            }))
            "/task/receive" -> {
                val taskid = params["taskid"].orEmpty()
                val task = task(taskid)
                when {
                    task == null -> answer(1, "任务不存在")
                    claimed(taskid) -> answer(1, "该任务已领取")
                    else -> {
                        val now = System.currentTimeMillis() / 1000
                        userTasks.add(0, merged(task).apply {
                            addProperty("status", "1")
                            addProperty("check_status", "1")
                            addProperty("vid", "v${userTasks.size + 1}")
                            addProperty("apply_time", now)
                            addProperty("get_time", now)
                        })
                        answer(0, "领取成功")
                    }
                }
            }
            "/task/user_list" -> answer(0, "", array(page(userTasks, params["pageid"])))
            "/task/commit" -> {
                val userTask = userTasks.firstOrNull { it["vid"].asString == params["vid"] }
                val images = params["imgpath"].orEmpty()
                when {
                    userTask == null -> answer(1, "任务不存在")
                    images.isEmpty() -> answer(1, "请上传图片")
                    else -> {
                        userTask.addProperty("imgpath", images)
                        userTask.addProperty("check_status", "2")
                        answer(0, "提交成功")
                    }
                }
            }
            else -> newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found")
        }
    }
}
