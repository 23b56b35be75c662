/*
 * Robolectric tests that run CommissionActivity against WelfareTest's server: the rows of the
 * first page, opening a task's details, claiming a task twice, appending and replacing pages, an
 * unreachable server with a retry, and a session without a token that starts the login screen.
 * loadedList starts the screen and waits for the 10 rows of page 0 before any test reads them.
 */
package co.galrilor.android.plugin.welfare

import android.view.View
import android.widget.TextView
import co.galrilor.android.plugin.welfare.commission.CommissionActivity
import co.galrilor.android.plugin.welfare.commission.TaskDetailsActivity
import co.galrilor.android.plugin.welfare.utils.setUserToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlinx.android.synthetic.main.activity_commission.*

class CommissionActivityTest : WelfareTest() {

    // getChildAt counts the attached row views, so a position matches the adapter position only
    // while the list is unscrolled.
    private fun CommissionActivity.rowText(position: Int, id: Int) =
        task_rcv.getChildAt(position).findViewById<TextView>(id).text.toString()

    private fun loadedList() = start(CommissionActivity::class.java).also { screen ->
        waitUntil { screen.task_rcv.childCount == 10 }
    }

    @Test
    fun listsTasksAndOpensTheirDetails() {
        val screen = loadedList()
        assertEquals("分享商品到朋友圈", screen.rowText(0, R.id.tv_task_title))
        assertEquals("返佣￥5", screen.rowText(0, R.id.tv_task_back_price))
        // The subtitle is cut to its first 13 characters plus an ellipsis, so this 14-character
        // text loses its last character.
        assertEquals("分享指定商品并保留两小时以上".substring(0, 13) + "……", screen.rowText(0, R.id.tv_task_subtitle))
        assertEquals("去领取>", screen.rowText(0, R.id.tv_task_draw))
        assertEquals("已领取>", screen.rowText(8, R.id.tv_task_draw))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(screen.isActive())

        // The row's own click starts the details screen, and its extra is expected to be JSON
        // holding the third task's title.
        screen.task_rcv.getChildAt(2).performClick()
        val details = shadowOf(screen).nextStartedActivity
        assertEquals(TaskDetailsActivity::class.java.name, details.component!!.className)
        assertTrue(details.getStringExtra("task_details")!!.contains("\"title\":\"发布商品评价\""))
    }

    @Test
    fun claimsTaskFromTheListAndToastsTheRefusalOfASecondTap() {
        val screen = loadedList()
        val claim = screen.task_rcv.getChildAt(0).findViewById<View>(R.id.tv_task_draw)
        // Both taps are made before any answer arrives. The test expects one success toast, one
        // refusal toast and the user tasks grown to 5.
        claim.performClick()
        claim.performClick()
        waitUntil { screen.rowText(0, R.id.tv_task_draw) == "已领取>" && ShadowToast.shownToastCount() == 2 }
        assertTrue(ShadowToast.showedToast("领取成功"))
        assertTrue(ShadowToast.showedToast("该任务已领取"))
        assertEquals(5, server.userTasks.size)
        assertEquals("1", server.userTasks[0]["taskid"].asString)
        // the reloaded rows reuse views that were bound to unclaimed tasks; claimed ones keep no listener
        (0 until 10).filter { screen.rowText(it, R.id.tv_task_draw) == "已领取>" }.forEach {
            // performClick returns false when the view has no click listener.
            assertFalse(screen.task_rcv.getChildAt(it).findViewById<View>(R.id.tv_task_draw).performClick())
        }
    }

    @Test
    fun loadMoreAppendsAnEmptyPageKeepsRowsAndRefreshReplaces() {
        val screen = loadedList()
        screen.task_rfl.startLoadMore()
        waitUntil { screen.task_rcv.childCount == 12 }
        assertEquals("分享到微博", screen.rowText(11, R.id.tv_task_title))

        // That page is empty, so there is no row count to wait for. The test sleeps and then
        // checks that the 12 rows and the hidden empty view remain.
        screen.task_rfl.startLoadMore()
        Thread.sleep(300)
        waitUntil { true }
        assertEquals(12, screen.task_rcv.childCount)
        assertEquals(View.GONE, screen.rl_empty.visibility)

        screen.task_rfl.startRefresh()
        waitUntil { screen.task_rcv.childCount == 10 }
    }

    @Test
    fun unreachableServerShowsTheEmptyViewAndATapRetries() {
        // The first load is sent to port 1 on localhost and is expected to fail while datas is
        // still empty.
        setServerUrl("http://127.0.0.1:1")
        val screen = start(CommissionActivity::class.java)
        waitUntil { screen.rl_empty.visibility == View.VISIBLE }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(View.GONE, screen.task_rfl.visibility)

        setServerUrl(server.baseUrl)
        screen.rl_empty.performClick()
        waitUntil { screen.task_rcv.childCount == 10 }
        assertEquals(View.VISIBLE, screen.task_rfl.visibility)
    }

    @Test
    fun expiredSessionOpensTheLogin() {
        // An empty token is expected to start the user plugin's login activity through the
        // application, with no rows loaded and no dialog left open.
        setUserToken("")
        val screen = start(CommissionActivity::class.java)
        waitUntil { shadowOf(screen.application).peekNextStartedActivity() != null }
        val login = shadowOf(screen.application).nextStartedActivity
        assertEquals("co.galrilor.android.plugin.user", login.component!!.packageName)
        assertEquals("com.galrilor.android.plugin.user.login.LoginActivity", login.component!!.className)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0, screen.task_rcv.childCount)
    }
}
