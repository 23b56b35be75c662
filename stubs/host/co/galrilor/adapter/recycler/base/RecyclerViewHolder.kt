// Stand-in for the maker's recycler adapter library: a view holder that finds its item's views by id.
package co.galrilor.adapter.recycler.base

import android.graphics.Bitmap
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun getView(viewId: Int): View? = itemView.findViewById(viewId)

    fun setText(viewId: Int, text: String) {
        (getView(viewId) as TextView).text = text
    }

    fun setImageBitmap(viewId: Int, bitmap: Bitmap?) {
        (getView(viewId) as ImageView).setImageBitmap(bitmap)
    }
}
