/*
 * Shows the bitmap of each UploadImgBean in its item_task_img row and adds no click handling.
 */
package co.galrilor.android.plugin.welfare.adapter

import android.content.Context

import co.galrilor.adapter.recycler.BxRecyclerViewAdapter
import co.galrilor.adapter.recycler.base.RecyclerViewHolder
import co.galrilor.android.plugin.welfare.R
import co.galrilor.android.plugin.welfare.entity.UploadImgBean

class TaskUploadImgAdapter(var context: Context, mDatas: List<UploadImgBean>) : BxRecyclerViewAdapter<UploadImgBean>(context, R.layout.item_task_img, mDatas) {

    override fun convert(holder: RecyclerViewHolder?, t: UploadImgBean?, position: Int) {
        // The bitmap is taken from the bean as it is, with no loading or scaling step here.
        holder?.setImageBitmap(R.id.task_upload_img, t?.bitmap)
    }


}
