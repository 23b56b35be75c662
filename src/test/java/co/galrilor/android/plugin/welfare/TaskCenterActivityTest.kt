/*
 * Tests TaskCenterActivity on the server's user tasks: the texts of a row, the status view that
 * each check_status gets, which taps open UserTaskDetailsActivity with the task as JSON, and the
 * empty view of an empty first page with its retry.
 */
package co.galrilor.android.plugin.welfare

import android.view.View
import android.widget.TextView
import co.galrilor.android.plugin.welfare.commission.TaskCenterActivity
import co.galrilor.android.plugin.welfare.commission.UserTaskDetailsActivity
import co.galrilor.android.plugin.welfare.utils.timeStamp2Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import kotlinx.android.synthetic.main.activity_task_center.*

class TaskCenterActivityTest : WelfareTest() {

    private fun TaskCenterActivity.status(position: Int) =
        rcv_task_center.getChildAt(position).findViewById<TextView>(R.id.tv_center_task_status)

    @Test
    fun listsTheUserTasksInTheirStatesAndOpensThem() {
        // Sets the first seeded task to status 1 before the screen loads, so its row shows the
        // submit text.
        server.userTasks[0].addProperty("check_status", "1")
        val screen = start(TaskCenterActivity::class.java)
        waitUntil { screen.rcv_task_center.childCount == 4 }
        val row = screen.rcv_task_center.getChildAt(0)
        assertEquals("签到七天", row.findViewById<TextView>(R.id.tv_center_task_title).text.toString())
        assertEquals("任务收益：￥6", row.findViewById<TextView>(R.id.tv_center_task_subtitle).text.toString())
        // The expected time also goes through timeStamp2Date, so the test does not depend on its
        // format or time zone.
        assertEquals("申请时间：" + timeStamp2Date(1780000000), row.findViewById<TextView>(R.id.tv_center_task_time).text.toString())
        assertEquals("去提交", screen.status(0).text.toString())
        assertTrue(screen.isActive())
        // Rows 1 to 3 show an image background and no text, in the order check_ok, check_fail,
        // check_back. createdFromResId names the resource each background came from.
        listOf(R.mipmap.check_ok, R.mipmap.check_fail, R.mipmap.check_back).forEachIndexed { i, image ->
            assertEquals("", screen.status(i + 1).text.toString())
            assertEquals(image, shadowOf(screen.status(i + 1).background).createdFromResId)
        }

        screen.status(0).performClick()
        val submit = shadowOf(screen).nextStartedActivity
        assertEquals(UserTaskDetailsActivity::class.java.name, submit.component!!.className)
        assertTrue(submit.getStringExtra("task_user_details")!!.contains("\"vid\":\"v4\""))
        // A tap on the whole row opens the details too, here for the fourth row's task.
        screen.rcv_task_center.getChildAt(3).performClick()
        assertTrue(shadowOf(screen).nextStartedActivity.getStringExtra("task_user_details")!!.contains("\"vid\":\"v1\""))

        // once submitted, the reused status view no longer opens the submit screen
        server.userTasks[0].addProperty("check_status", "2")
        screen.task_center_rfl.startRefresh()
        waitUntil { screen.status(0).text.toString() == "等待审核" }
        (0 until 4).forEach { assertFalse(screen.status(it).performClick()) }
    }

    @Test
    fun emptyFirstPageShowsTheEmptyViewAndATapRetries() {
        // toList copies the seeds before clear, so they can be put back for the retry.
        val seeded = server.userTasks.toList()
        server.userTasks.clear()
        val screen = start(TaskCenterActivity::class.java)
        waitUntil { screen.rl_empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.task_center_rfl.visibility)

        server.userTasks.addAll(seeded)
        screen.rl_empty.performClick()
        waitUntil { screen.rcv_task_center.childCount == 4 }
        assertEquals(View.VISIBLE, screen.task_center_rfl.visibility)
    }
}
