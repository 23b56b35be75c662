/*
 * Presenter for a task screen that sends task-list and task-commit requests through an HTTP binder
 * fetched at construction from another plugin via RePlugin, and passes the results to the view.
 * Both requests go through HttpUtils.coverHttp with three callbacks. Each callback ends by
 * dismissing the view's loading state, and the last one also opens the user plugin's login
 * activity. onDestory removes requests tagged "commisstion_tag" and drops the binder and view.
 */
package co.galrilor.android.plugin.welfare.presenter

import a.b.c.d.e.http.IHttp
import a.b.c.d.e.http.utils.HttpUtils
import android.content.Context
import android.content.Intent
import co.galrilor.android.commonlib.utils.CommonInit
import co.galrilor.android.plugin.welfare.entity.CommissionEntry
import co.galrilor.android.plugin.welfare.repository.getUserCommitTaskParam
import co.galrilor.android.plugin.welfare.repository.getUserTaskListParam
import com.qihoo360.replugin.RePlugin

class MyTaskPrenter(private var mContext: Context, private var mView: CommissionContract.TaskView?): CommissionContract.MyTaskCenterPresenter {

    private var iHttpBinder: IHttp?= null

    init {
        //远程渠道
        var http = RePlugin.fetchBinder("a.b.c.d.e.http", "pluginHttpBinder")
        // If the binder is not found, iHttpBinder stays null and every request passes a null
        // binder.
        if( http != null){
            iHttpBinder = IHttp.Stub.asInterface(http)
        }
        mView?.setPresenter(this)
    }

    /**
     * 提交任务
     */
    override fun userCommitTask(vid:String ,imgPath:String) {
        HttpUtils.coverHttp<CommissionEntry>(iHttpBinder,
            getUserCommitTaskParam(vid, imgPath), {
                // A msg of 0 counts as success. Otherwise param is shown as the message, which
                // becomes the text "null" when the entry or param is null.
                if (it?.msg == 0) {
                    mView?.onSuccessCommitTask("${it?.param}")
                } else {//提交失败
                    mView?.dismissLoadingView("${it?.param}")
                }
            }, {
                mView?.dismissLoadingView("")
            }, {
                mView?.dismissLoadingView("")
                loginTimeOut()
            })
    }


    /**
     * 获取用户任务
     */
    override fun getUserTaskList(pageId: Int) {

        HttpUtils.coverHttp<CommissionEntry>(iHttpBinder, getUserTaskListParam(pageId), {
            if (it?.msg == 0) {
                // A success with null data still closes loading, using a fixed message.
                if (it?.data != null)  mView?.onSuccessUserTaskList(it?.data)
                else mView?.dismissLoadingView("用户任务无数据")
            } else {
                mView?.dismissLoadingView("${it?.param}")
            }
        }, { //网络失败
            mView?.dismissLoadingView("")
        }, {
            mView?.dismissLoadingView("")
            loginTimeOut()
        })
    }

    fun loginTimeOut(){
        RePlugin.startActivity(CommonInit.ctx, Intent(),"co.galrilor.android.plugin.user", "com.galrilor.android.plugin.user.login.LoginActivity");
    }

    override fun start() {


    }

    override fun onDestory() {
        // After this, callbacks reach no view and later requests get a null binder.
        iHttpBinder?.let {
            it.removeHttpByTag("commisstion_tag")
            iHttpBinder = null
        }
        mView = null
    }

}
