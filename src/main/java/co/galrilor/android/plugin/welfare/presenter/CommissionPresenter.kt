/*
 * Loads a paged commission task list and submits commission claims on behalf of a view. Each
 * request goes through a binder fetched from the http plugin, or runs locally when that binder is
 * absent. Construction looks up the binder and registers the presenter with the view. Each request
 * then runs as a Runnable on ThreadPoolUtils, and its callback parses the JSON reply with Gson and
 * hands the outcome to the view inside HttpUtils.post. The binder and view are shared mutable
 * state cleared by onDestory. The on40000Page callback dismisses loading and opens the user
 * plugin's login activity.
 */
package co.galrilor.android.plugin.welfare.presenter

import a.b.c.d.e.http.HttpCallBack
import a.b.c.d.e.http.IHttp
import a.b.c.d.e.http.bean.BaseResult
import a.b.c.d.e.http.ext.exec
import a.b.c.d.e.http.utils.HttpUtils
import a.b.c.d.e.http.utils.ThreadPoolUtils

import android.content.Context
import android.content.Intent
import android.util.Log

import co.galrilor.android.commonlib.utils.CommonInit
import co.galrilor.android.plugin.welfare.entity.CommissionEntry
import co.galrilor.android.plugin.welfare.repository.getTaskListParam
import co.galrilor.android.plugin.welfare.repository.getUserReciveCommissionParam

import com.google.gson.Gson
import com.qihoo360.replugin.RePlugin

class CommissionPresenter(
    private var mContext: Context,
    private var mView: CommissionContract.View?
) : CommissionContract.CommissionPresenter {

    /**
     * Stays null when the plugin binder could not be fetched, and is set back to null by
     * onDestory; both cases send requests down the local exec path.
     */
    private var iHttpBinder: IHttp? = null

    override fun start() {}

    init {
        val iHttp = RePlugin.fetchBinder("a.b.c.d.e.http", "pluginHttpBinder")
        if (iHttp != null) {
            this.iHttpBinder = IHttp.Stub.asInterface(iHttp)
        }
        // Registration happens after the binder lookup, so the view receives a presenter whose
        // transport is already chosen.
        mView?.setPresenter(this)
    }

    override fun getTaskList(pageId: Int) {
        // Copying the field into a local means the worker thread uses the binder present at call
        // time, even if onDestory clears the field before the Runnable runs.
        val binder = iHttpBinder
        val bx = pageId.getTaskListParam()
        try {
            ThreadPoolUtils.execute(Runnable {
                val callBack = object : HttpCallBack.Stub() {
                    override fun onSuccess(reqObj: String?, res: String) {
                        try {
                            val entry: CommissionEntry = Gson().fromJson(res, CommissionEntry::class.java)
                            HttpUtils.post {
                                // A msg of 0 means success; with null data the view gets the fixed
                                // no-data message, and any nonzero msg is passed to the view
                                // together with param.
                                if (entry.msg == 0) {
                                    val data = entry.data
                                    if (data != null) {
                                        Log.d("-=-=-=sdfdsf", entry.toString())
                                        mView?.onSuccessTaskList(data)
                                    } else {
                                        mView?.dismissLoadingView("任务无数据")
                                    }
                                } else {
                                    mView?.dismissLoadingView(entry.param, entry.msg)
                                }
                            }
                        } catch (e: Exception) {
                            HttpUtils.post {
                                Log.d("errLog", e.message)
                                mView?.dismissLoadingView("")
                            }
                        }
                    }

                    override fun onFail(reqObj: String?, errorString: String) {
                        HttpUtils.post {
                            mView?.dismissLoadingView("")
                        }
                    }

                    override fun on40000Page(reqObj: String) {
                        HttpUtils.post {
                            mView?.dismissLoadingView("")
                            loginTimeOut()
                        }
                    }
                }
                // Without the http plugin binder the request is executed locally
                if (binder == null) {
                    bx.exec(callBack)
                } else {
                    binder.callHttp(bx, callBack)
                }
            })
        } catch (e: Exception) {
            mView?.dismissLoadingView("")
        }
    }

    override fun userReciveCommission(taskid: String, status: String) {
        val binder = iHttpBinder
        val bx = getUserReciveCommissionParam(taskid, status)
        try {
            ThreadPoolUtils.execute(Runnable {
                val callBack = object : HttpCallBack.Stub() {
                    override fun onSuccess(reqObj: String?, res: String) {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val result = Gson().fromJson(res, BaseResult::class.java) as BaseResult<String>
                            HttpUtils.post {
                                // As with the task list, msg 0 is success and any other value
                                // shows param as the error text.
                                if (result.msg == 0) {
                                    mView?.onSuccessCommitTask("${result.param}")
                                } else {
                                    mView?.dismissLoadingView(result.param)
                                }
                            }
                        } catch (e: Exception) {
                            HttpUtils.post {
                                Log.d("errLog", e.message)
                                mView?.dismissLoadingView("")
                            }
                        }
                    }

                    override fun onFail(reqObj: String?, errorString: String) {
                        HttpUtils.post {
                            mView?.dismissLoadingView("")
                        }
                    }

                    override fun on40000Page(reqObj: String) {
                        HttpUtils.post {
                            mView?.dismissLoadingView("")
                            loginTimeOut()
                        }
                    }
                }
                // Without the http plugin binder the request is executed locally
                if (binder == null) {
                    bx.exec(callBack)
                } else {
                    binder.callHttp(bx, callBack)
                }
            })
        } catch (e: Exception) {
            mView?.dismissLoadingView("")
        }
    }

    override fun onDestory() {
        if (this.iHttpBinder != null) {
            // Requests registered under this tag on the binder side are removed before the
            // reference is dropped; the local exec path has no such cleanup here.
            this.iHttpBinder?.removeHttpByTag("commisstion_tag")
            this.iHttpBinder = null
        }
        // Callbacks still in flight after this reach no view, because every view call uses the
        // null-safe operator.
        mView = null
    }

    /**
     * Uses CommonInit.ctx instead of mContext and an empty Intent to open the login activity in
     * the user plugin.
     */
    private fun loginTimeOut() {
        RePlugin.startActivity(CommonInit.ctx, Intent(), "co.galrilor.android.plugin.user",
            "com.galrilor.android.plugin.user.login.LoginActivity")
    }
}
