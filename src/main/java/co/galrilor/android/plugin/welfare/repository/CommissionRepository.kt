package co.galrilor.android.plugin.welfare.repository

import a.b.c.d.e.http.BXRequest

import co.galrilor.android.commonlib.utils.Preference

/**
 * Builds the requests of the commission tasks; each is tagged "commisstion_tag", which the
 * presenters cancel in onDestory.
 */
private fun commissionRequest(path: String, params: Map<String, String>) =
    BXRequest(Preference.spGetString("temp-url-main") + path, params, "commisstion_tag")

/**
 * The receiver is the page id: 2.getTaskListParam() sends pageid "2" to <temp-url-main>/task/list.
 * The base is read again on each call.
 */
fun Int.getTaskListParam() = commissionRequest("/task/list", mapOf("pageid" to "$this"))

/**
 * status is sent exactly as given.
 */
fun getUserReciveCommissionParam(taskid: String, status: String) =
    commissionRequest("/task/receive", mapOf("taskid" to taskid, "status" to status))

/**
 * This uses the same pageid key as the task list, but for the user's own tasks.
 */
fun getUserTaskListParam(pageId: Int) = commissionRequest("/task/user_list", mapOf("pageid" to "$pageId"))

fun getUserCommitTaskParam(vid: String, imgPath: String) =
    commissionRequest("/task/commit", mapOf("vid" to vid, "imgpath" to imgPath))
