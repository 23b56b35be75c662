/*
 * Holds one task record as a data class of mutable string and long properties, and renders it as
 * JSON text through Gson whenever it is converted to a string.
 */
package co.galrilor.android.plugin.welfare.entity

import com.google.gson.Gson

data class TaskEntry(
    var uid: String,

    var content: String,
    var dama: String,
    var status_info: String,

    var type: String,
    var allow_user_num: String,
    var start_time: Long,

    var icon_url: String,
    var share_img_url: String,
    var title: String,

    var task_price: String,
    var get_price: String,
    var allow_vip: String,

    var status: String,
    var end_time: Long,
    var apply_time: Long,

    var actvie_etime: String,
    var taskid: String,
    var remark: String,

    var get_time: Long,
    var check_status: String,
    var week_get_num: String,

    var username: String,
    var actvie_btime: Long,
    var vid: String,

    var task_depict: String,
    var title_bottom: String
) {
    /**
     * Builds a new Gson on each call and keeps the property names as JSON keys, so status_info
     * stays "status_info".
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
