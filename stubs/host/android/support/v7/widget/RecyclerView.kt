// Stand-in for the support library's RecyclerView: a vertical list that shows one view per item of
// its adapter, bound by the adapter, and on notifyDataSetChanged binds the views it made before again,
// as the real list recycles them (the adapters here have one view type each).
package android.support.v7.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

open class RecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val decorations = mutableListOf<ItemDecoration>()
    private val holders = mutableListOf<ViewHolder>()

    init {
        orientation = VERTICAL
    }

    var adapter: Adapter<*>? = null
        set(value) {
            field?.attached?.remove(this)
            field = value
            holders.clear()
            value?.attached?.add(this)
            showItems()
        }

    /**
     * Never read here, while the support library's RecyclerView shows no items until a layout
     * manager is set.
     */
    var layoutManager: LayoutManager? = null

    fun addItemDecoration(decoration: ItemDecoration) {
        decorations.add(decoration)
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        decorations.forEach { it.onDraw(canvas, this) }
    }

    internal fun showItems() {
        removeAllViews()
        @Suppress("UNCHECKED_CAST")
        val current = adapter as Adapter<ViewHolder>? ?: return
        for (position in 0 until current.getItemCount()) {
            val holder = holders.getOrNull(position)
                ?: current.onCreateViewHolder(this, current.getItemViewType(position)).also { holders.add(it) }
            current.onBindViewHolder(holder, position)
            addView(holder.itemView)
        }
    }

    abstract class Adapter<VH : ViewHolder> {
        internal val attached = mutableListOf<RecyclerView>()

        abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH
        abstract fun onBindViewHolder(holder: VH, position: Int)
        abstract fun getItemCount(): Int
        open fun getItemViewType(position: Int): Int = 0

        fun notifyDataSetChanged() {
            attached.forEach { it.showItems() }
        }
    }

    abstract class ViewHolder(val itemView: View)

    abstract class ItemDecoration {
        open fun onDraw(canvas: Canvas, parent: RecyclerView) {}
    }

    abstract class LayoutManager
}
