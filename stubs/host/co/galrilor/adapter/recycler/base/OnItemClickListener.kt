// Stand-in for the maker's recycler adapter library: receives a tap on an item.
package co.galrilor.adapter.recycler.base

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class OnItemClickListener {
    abstract fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int)
}
