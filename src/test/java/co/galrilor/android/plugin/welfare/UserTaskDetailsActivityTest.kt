/*
 * Tests UserTaskDetailsActivity on seeded user tasks, opened with the task as JSON under
 * task_user_details, as the task center sends it. An unsubmitted task offers the upload, a failed
 * review shows only the remark, and a returned task shows the remark and resubmits.
 */
package co.galrilor.android.plugin.welfare

import android.view.View
import android.widget.TextView
import co.galrilor.android.plugin.welfare.commission.UploadTaskActivity
import co.galrilor.android.plugin.welfare.commission.UserTaskDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class UserTaskDetailsActivityTest : WelfareTest() {

    /** The details screen of the seeded user task with this vid, as the task center opens it. */
    private fun details(vid: String, checkStatus: String? = null): UserTaskDetailsActivity {
        val task = server.userTasks.first { it["vid"].asString == vid }
        // Changes the seeded entry itself, before its JSON is taken for the intent.
        if (checkStatus != null) task.addProperty("check_status", checkStatus)
        return start(UserTaskDetailsActivity::class.java, "task_user_details" to task.toString())
    }

    private fun UserTaskDetailsActivity.view(id: Int) = findViewById<View>(id)

    private fun UserTaskDetailsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun unsubmittedTaskOffersTheUpload() {
        val screen = details("v4", "1")
        assertEquals("未完成", screen.text(R.id.id_task_status))
        assertEquals("签到七天", screen.text(R.id.id_task_name))
        assertEquals("6元", screen.text(R.id.id_task_price))
        // Status 1 hides both the review remark and the detail image.
        assertEquals(View.GONE, screen.view(R.id.id_task_detail_img).visibility)
        assertEquals(View.GONE, screen.view(R.id.ll_shenhe).visibility)

        screen.view(R.id.id_task_upload).performClick()
        val upload = shadowOf(screen).nextStartedActivity
        assertEquals(UploadTaskActivity::class.java.name, upload.component!!.className)
        assertTrue(upload.getStringExtra("task_upload_details")!!.contains("\"vid\":\"v4\""))
        // The upload screen opens on top, and this screen stays open.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun failedReviewShowsTheRemarkOnly() {
        val screen = details("v2")
        assertEquals("审核失败", screen.text(R.id.id_task_status))
        assertEquals(View.VISIBLE, screen.view(R.id.ll_shenhe).visibility)
        assertEquals("截图不清晰", screen.text(R.id.id_task_detail_shenhe))
        // A failed review offers no way to submit again: both the commit and the upload buttons
        // are hidden.
        assertEquals(View.GONE, screen.view(R.id.tv_commit_task).visibility)
        assertEquals(View.GONE, screen.view(R.id.id_task_upload).visibility)
    }

    @Test
    fun returnedTaskShowsTheRemarkAndResubmits() {
        val screen = details("v1")
        assertEquals("任务打回", screen.text(R.id.id_task_status))
        assertEquals("缺少话题截图，请重新提交", screen.text(R.id.id_task_detail_shenhe))

        screen.view(R.id.tv_commit_task).performClick()
        val upload = shadowOf(screen).nextStartedActivity
        assertTrue(upload.getStringExtra("task_upload_details")!!.contains("\"vid\":\"v1\""))
        // Resubmitting opens the upload screen with the same task and finishes this one, unlike
        // the upload of an unsubmitted task.
        assertTrue(screen.isFinishing)
    }
}
