// Stand-in for the support library's DividerItemDecoration: draws its drawable under each row.
package android.support.v7.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * Unlike the support library's class, this one reads no divider from the theme and reserves no
 * space under rows.
 */
class DividerItemDecoration(context: Context, orientation: Int) : RecyclerView.ItemDecoration() {
    private var divider: Drawable? = null

    fun setDrawable(drawable: Drawable?) {
        divider = drawable
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView) {
        val line = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val height = line.intrinsicHeight.coerceAtLeast(1)
            line.setBounds(parent.paddingLeft, child.bottom - height, parent.width - parent.paddingRight, child.bottom)
            line.draw(canvas)
        }
    }

    companion object {
        const val VERTICAL = 1
    }
}
