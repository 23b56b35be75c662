/*
 * Tests TaskDetailsActivity with intents taken from real taps on commission list rows, so each
 * extra is the one CommissionActivity sends. The tests cover the shown texts and claiming,
 * refusals of a stale or already claimed task, copying the copy text, and saving the image on a
 * long press. Each detailsOfRow call starts a new list screen and waits for its 10 rows.
 */
package co.galrilor.android.plugin.welfare

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import co.galrilor.android.plugin.welfare.commission.CommissionActivity
import co.galrilor.android.plugin.welfare.commission.TaskDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlinx.android.synthetic.main.activity_commission.*

class TaskDetailsActivityTest : WelfareTest() {

    /** The intent that a tap on a row of the commission list starts. */
    private fun detailsOfRow(position: Int): Intent {
        val list = start(CommissionActivity::class.java)
        waitUntil { list.task_rcv.childCount == 10 }
        list.task_rcv.getChildAt(position).performClick()
        return shadowOf(list).nextStartedActivity
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(TaskDetailsActivity::class.java, intent).setup().get()

    private fun TaskDetailsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheTaskAndClaimsIt() {
        val screen = open(detailsOfRow(0))
        assertEquals("把分享图和文案发到朋友圈，截图上传。", screen.text(R.id.tv_details_desc_dsc))
        assertEquals("好物推荐，限时优惠！", screen.text(R.id.tv_details_wenan_dsc))
        assertEquals("领取任务", screen.text(R.id.tv_receive_task))
        assertTrue(screen.isActive())

        // A successful claim relabels the button and adds a user task whose taskid is 1.
        screen.findViewById<TextView>(R.id.tv_receive_task).performClick()
        waitUntil { screen.text(R.id.tv_receive_task) == "任务已领取" }
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast())
        assertEquals("1", server.userTasks[0]["taskid"].asString)
    }

    @Test
    fun refusedOrAlreadyClaimedTasksOnlyToast() {
        // The intent is kept from before the claim, so a second screen opened from it offers the
        // claim again, and its tap gets the refusal toast.
        val stale = detailsOfRow(0)
        open(stale).findViewById<TextView>(R.id.tv_receive_task).performClick()
        // Waits for the server to hold the new user task, so the second claim is sent after the
        // first is stored.
        waitUntil { server.userTasks.size == 5 }

        val again = open(stale)
        again.findViewById<TextView>(R.id.tv_receive_task).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "该任务已领取" && ShadowToast.shownToastCount() == 2 }

        // Row 8 is claimed in the seeds. Its tap is expected to toast at once with no request,
        // leaving 5 user tasks.
        val claimed = open(detailsOfRow(8))
        assertEquals("任务已领取", claimed.text(R.id.tv_receive_task))
        claimed.findViewById<TextView>(R.id.tv_receive_task).performClick()
        assertEquals("该任务已领取", ShadowToast.getTextOfLatestToast())
        assertEquals(5, server.userTasks.size)
    }

    @Test
    fun copiesTheCopyText() {
        val screen = open(detailsOfRow(1))
        screen.findViewById<TextView>(R.id.tv_copy).performClick()
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("注册就送新人礼包。", clipboard.text.toString())
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun longPressSavesTheImage() {
        // Granted before the screen opens, so any permission check during the long press already
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val screen = open(detailsOfRow(0))
        val image = screen.findViewById<ImageView>(R.id.task_detail_img)
        // Waits until the image view holds a drawable with a width, so the picture has loaded
        // before the long press.
        waitUntil { (image.drawable?.intrinsicWidth ?: 0) > 0 }
        image.performLongClick()
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast())
        val saved = BitmapFactory.decodeFile(File(screen.externalCacheDir, "share.png").path)
        val centre = saved.getPixel(saved.width / 2, saved.height / 2)
        // share.png is one solid orange, #f08c00; the JPEG may shift each channel a little.
        listOf(Color.red(centre) - 0xf0, Color.green(centre) - 0x8c, Color.blue(centre)).forEach {
            // Each channel may differ by up to 8: a centre of 0xffee8f05 gives -2, 3 and 5, and
            // passes.
            assertTrue("centre pixel ${Integer.toHexString(centre)}", Math.abs(it) <= 8)
        }
    }
}
