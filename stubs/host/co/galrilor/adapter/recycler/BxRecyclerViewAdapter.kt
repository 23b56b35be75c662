// Stand-in for the maker's recycler adapter library: inflates layoutId for each item, lets the
// subclass bind it in convert, and hands a tap on an item to the OnItemClickListener.
package co.galrilor.adapter.recycler

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import co.galrilor.adapter.recycler.base.OnItemClickListener
import co.galrilor.adapter.recycler.base.RecyclerViewHolder

abstract class BxRecyclerViewAdapter<T>(
    private val mContext: Context,
    private val layoutId: Int,
    private val mDatas: List<T>
) : RecyclerView.Adapter<RecyclerViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    abstract fun convert(holder: RecyclerViewHolder?, t: T?, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder =
        RecyclerViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(it, holder, position) }
        convert(holder, mDatas[position], position)
    }

    override fun getItemCount(): Int = mDatas.size
}
