/*
 * Binds rows of the user's applied tasks: the title, the earned price and the formatted apply
 * time, then a status view whose text, background and clicks follow check_status values "1" to
 * "5". Each bind first resets that view. Only status "1" attaches a listener, which passes the
 * view and its TaskEntry to the OnUserTaskChildClick given to setOnUserTaskChildClick.
 */
package co.galrilor.android.plugin.welfare.adapter

import android.content.Context
import android.widget.TextView

import co.galrilor.adapter.recycler.BxRecyclerViewAdapter
import co.galrilor.adapter.recycler.base.RecyclerViewHolder
import co.galrilor.android.plugin.welfare.R
import co.galrilor.android.plugin.welfare.conf.setTvDefaultColor
import co.galrilor.android.plugin.welfare.entity.TaskEntry
import co.galrilor.android.plugin.welfare.utils.timeStamp2Date

class TaskCenterAdapter(var context: Context, mDatas: List<TaskEntry>) : BxRecyclerViewAdapter<TaskEntry>(context, R.layout.item_center_task_layout, mDatas) {
    /**
     * Public and nullable; while it is unset, taps on "去提交" do nothing.
     */
    var onChildClick: OnUserTaskChildClick? = null

    fun setOnUserTaskChildClick(onChildClick: OnUserTaskChildClick) {
        this.onChildClick = onChildClick
    }

    override fun convert(holder: RecyclerViewHolder?, t: TaskEntry?, position: Int) {
        holder?.setText(R.id.tv_center_task_title,"${t?.title}")
        holder?.setText(R.id.tv_center_task_subtitle,"任务收益：￥${t?.get_price}")
        // t!! throws if the adapter holds a null entry, so every item must be non-null.
        holder?.setText(R.id.tv_center_task_time,"申请时间："+"${timeStamp2Date(t!!.apply_time)}")
        val tv_task_statue=holder?.getView(R.id.tv_center_task_status) as TextView
        // Views are recycled, so the default color is reapplied and the submit listener dropped
        // before each status style.
        setTvDefaultColor(tv_task_statue)
        tv_task_statue.setOnClickListener(null)
        // Clearing the listener still leaves the view clickable, so clickability is switched off
        // on its own.
        tv_task_statue.isClickable = false
        when("${t?.check_status}"){
            "1"->{
                tv_task_statue.text="去提交"
                // Resource 0 removes any result image left over from a recycled row with status 3,
                // 4 or 5.
                tv_task_statue.setBackgroundResource(0)
                tv_task_statue.isDuplicateParentStateEnabled = false
                tv_task_statue.setOnClickListener {
                    // The listener passes the entry captured when this row was bound.
                    onChildClick?.onChildClick(tv_task_statue,t)
                }
            }
            "2"->{
                tv_task_statue.text="等待审核"
                tv_task_statue.setBackgroundResource(0)
                tv_task_statue.isDuplicateParentStateEnabled = true

            }
            "3"->{
                tv_task_statue.text=""
                tv_task_statue.setBackgroundResource(R.mipmap.check_ok)
                tv_task_statue.isDuplicateParentStateEnabled = true

            }
            "4"->{
                tv_task_statue.text=""
                tv_task_statue.setBackgroundResource(R.mipmap.check_fail)
            }
            "5"->{
                tv_task_statue.text=""
                tv_task_statue.setBackgroundResource(R.mipmap.check_back)
                tv_task_statue.isDuplicateParentStateEnabled = true
            }

        }
    }

}
