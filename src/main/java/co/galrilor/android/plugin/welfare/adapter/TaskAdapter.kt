/*
 * Binds task list rows: each TaskEntry fills a title, an icon, a shortened subtitle and a price
 * line, and its status sets the style of the claim button. Only rows whose status is "0" get a
 * click listener, which passes the tap to the OnChildClick given to setOnChildClick. All other
 * rows are styled grey and made unclickable.
 */
package co.galrilor.android.plugin.welfare.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import co.galrilor.adapter.recycler.BxRecyclerViewAdapter
import co.galrilor.adapter.recycler.base.RecyclerViewHolder
import co.galrilor.android.plugin.welfare.R
import co.galrilor.android.plugin.welfare.entity.TaskEntry
import co.galrilor.android.plugin.welfare.utils.getColorResource

import com.bumptech.glide.Glide

class TaskAdapter(var context: Context, mDatas: List<TaskEntry>) : BxRecyclerViewAdapter<TaskEntry>(context, R.layout.item_task_layout, mDatas) {
    /**
     * Stays null until setOnChildClick is called, so taps on claimable rows before then do
     * nothing.
     */
    private var onChildClick: OnChildClick? = null

    fun setOnChildClick(onChildClick: OnChildClick) {
        this.onChildClick = onChildClick
    }

    override fun convert(holder: RecyclerViewHolder?, t: TaskEntry?, position: Int) {
        holder?.setText(R.id.tv_task_title, "${t?.title}")
        Glide.with(context)
            .load("${t?.icon_url}")
            .into(holder?.getView(R.id.tv_task_tag) as ImageView?)
        // String templates turn a null title_bottom into the text "null".
        val titleBottom="${t?.title_bottom}"
        // long subtitles are cut to 13 characters
        if(titleBottom.length>=13){
            holder?.setText(R.id.tv_task_subtitle,"${titleBottom.substring(0,13)}……")
        }else{
            holder?.setText(R.id.tv_task_subtitle,"$titleBottom")
        }

        holder?.setText(R.id.tv_task_back_price, "返佣￥${t?.task_price}")
        val tv_statues = holder?.getView(R.id.tv_task_draw) as TextView?
        if (t?.status == "0") {
            tv_statues?.setBackgroundResource(R.drawable.shape_6_ff3434)
            tv_statues?.setTextColor(getColorResource(context, R.color.color_ff3434))
            tv_statues?.text = "去领取>"
            tv_statues?.isDuplicateParentStateEnabled = false
            tv_statues?.setOnClickListener {
                // position is the value captured at bind time, and a null taskid or status_info
                // reaches the callback as "null".
                onChildClick?.onChildeClick(it, position, "${t?.taskid}","${t?.status_info}")
            }
        } else {
            tv_statues?.text = "已领取>"
            tv_statues?.setBackgroundResource(R.drawable.shape_6_a4a4a4)
            tv_statues?.setTextColor(getColorResource(context, R.color.color_a4a4a4))
            tv_statues?.isDuplicateParentStateEnabled = true
            tv_statues?.setOnClickListener(null)
            // Setting any listener, even null, makes a View clickable again, so clickability is
            // turned off only after the listener is cleared.
            tv_statues?.isClickable = false
        }


    }


}
