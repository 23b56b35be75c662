/*
 * Tests UploadTaskActivity: adding photos through the camera or the album, submitting them, and
 * refusing a submit without photos, an image that does not decode, a fourth photo and an unknown
 * task. It also checks how FormUploadCallback reports an upload answer that is not JSON. upload
 * starts the screen on a copy of the first seeded user task with the given vid and status 1.
 */
package co.galrilor.android.plugin.welfare

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import co.galrilor.android.plugin.welfare.commission.FormUploadCallback
import co.galrilor.android.plugin.welfare.commission.UploadTaskActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlinx.android.synthetic.main.activity_upload_task.*
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class UploadTaskActivityTest : WelfareTest() {

    private fun upload(vid: String): UploadTaskActivity {
        // deepCopy leaves the server's seeded entry untouched; only the extra sent to the screen
        // has the new vid and status.
        val task = server.userTasks[0].deepCopy().apply {
            addProperty("vid", vid)
            addProperty("check_status", "1")
        }
        return start(UploadTaskActivity::class.java, "task_upload_details" to task.toString())
    }

    /** Takes a photo with the camera, or picks one from the album, through the screen's image dialog. */
    private fun UploadTaskActivity.addPhoto(camera: Boolean = false, bytes: ByteArray = javaClass.getResourceAsStream("/share.png")!!.readBytes()) {
        task_add_img.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(if (camera) R.id.dialogPhotograph else R.id.dialogAlbum).performClick()
        val pick = shadowOf(this).nextStartedActivityForResult
        // For the camera, the photo is written to the file named by the EXTRA_OUTPUT uri and the
        // result carries no data. For the album, it goes to a temp file whose uri is the result's
        // data.
        val photo = if (camera) File(pick.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!)
        else File.createTempFile("photo", ".png")
        photo.writeBytes(bytes)
        shadowOf(this).receiveResult(pick.intent, Activity.RESULT_OK, if (camera) null else Intent().setData(Uri.fromFile(photo)))
    }

    @Test
    fun uploadsThePhotosAndSubmitsTheTask() {
        val screen = upload("v4")
        assertEquals("签到七天", screen.id_task_name.text.toString())
        assertTrue(screen.isActive())
        assertEquals(View.GONE, screen.rcv_task_list_img.visibility)
        screen.addPhoto(camera = true)
        screen.addPhoto()
        assertEquals(2, screen.rcv_task_list_img.childCount)

        screen.tv_commit_task.performClick()
        // A successful submit finishes the screen, sets the server task to status 2 and stores the
        // two uploaded urls, comma separated.
        waitUntil { screen.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        val task = server.userTasks[0]
        assertEquals("2", task["check_status"].asString)
        val urls = task["imgpath"].asString.split(",")
        assertEquals(2, urls.size)
        assertTrue(urls.all { it.startsWith(server.baseUrl + "/files/") })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun refusesASubmitWithoutPhotosAFourthPhotoAndAnUnknownTask() {
        val screen = upload("gone")
        screen.tv_commit_task.performClick()
        assertEquals("请先添加图片再提交", ShadowToast.getTextOfLatestToast())
        // Bytes that do not decode as an image add no photo, so the list stays hidden.
        screen.addPhoto(bytes = "not an image".toByteArray())
        assertEquals(View.GONE, screen.rcv_task_list_img.visibility)

        repeat(3) { screen.addPhoto() }
        val dialog = ShadowDialog.getLatestDialog()
        screen.task_add_img.performClick()
        assertEquals("最多可添加3张图", ShadowToast.getTextOfLatestToast())
        // At three photos the tap only toasts: no new dialog opens, and the count stays at 3.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertEquals(3, screen.rcv_task_list_img.childCount)

        screen.tv_commit_task.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "任务不存在" }
        // No server task has the vid gone yet, so the submit is refused, the screen stays open and
        // the server task keeps status 2.
        assertFalse(screen.isFinishing)
        assertEquals("2", server.userTasks[0]["check_status"].asString)

        // a resubmit sends only this round's picture addresses
        server.userTasks[0].addProperty("vid", "gone")
        screen.tv_commit_task.performClick()
        waitUntil { screen.isFinishing }
        assertEquals(3, server.userTasks[0]["imgpath"].asString.split(",").size)
    }

    @Test
    fun formUploadReportsABodyThatIsNotJsonAsCode1004() {
        var failure = ""
        val request = Request.Builder().url(server.baseUrl + "/uploadfile").build()
        val response = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(ResponseBody.create(MediaType.parse("text/html"), "<html>")).build()
        // onResponse is called directly with a built HTML response, so no request is sent. The
        // second callback fails the test if it runs.
        FormUploadCallback({ failure = it }, { fail() }).onResponse(OkHttpClient().newCall(request), response)
        waitUntil { failure != "" }
        assertEquals("code:1004,数据格式转换异常！", failure)
    }
}
