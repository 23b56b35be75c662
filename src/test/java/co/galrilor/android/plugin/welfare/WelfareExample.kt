package co.galrilor.android.plugin.welfare

import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import co.galrilor.android.plugin.welfare.commission.CommissionActivity
import co.galrilor.android.plugin.welfare.commission.TaskCenterActivity
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: plays the host (the server stand-in, CommonInit.ctx, "temp-url-main" and the user's
 * token, as WelfareTest sets them), starts the screen named by -Dscreen, prints what it shows and
 * saves a screenshot under target/. It asserts nothing.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WelfareExample : WelfareTest() {

    /**
     * Depth-first list of every view, root included.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View): List<String> = when {
        // Hidden views are skipped along with all their children, and empty texts are dropped.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun run() {
        // Any name other than TaskCenterActivity starts the commission list.
        val name = System.getProperty("screen", "CommissionActivity")
        val screen = start(if (name == "TaskCenterActivity") TaskCenterActivity::class.java else CommissionActivity::class.java)
        val root = screen.window.decorView
        // Waits for the rows, then for the pictures that Glide loads into them.
        waitUntil {
            views(root).filterIsInstance<RecyclerView>().first().childCount > 0 &&
                views(root).filterIsInstance<ImageView>().all { it.drawable != null }
        }
        println("== $name shows:")
        texts(root).forEach { println(it) }
        // Needs a laid-out root, because createBitmap throws on a width or height of zero.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        val file = File("target/$name.png")
        // PNG is lossless, so the 100 quality setting has no effect.
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${file.absolutePath}")
    }
}
