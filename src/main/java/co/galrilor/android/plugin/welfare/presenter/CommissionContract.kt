/*
 * Pairs each view with its presenter through BaseView's type parameter: View works with
 * CommissionPresenter, and TaskView works with MyTaskCenterPresenter. Presenters expose paged list
 * loads and submit calls, and views declare the success callbacks and the loading-dismiss hook for
 * those results.
 */
package co.galrilor.android.plugin.welfare.presenter

import co.galrilor.android.plugin.welfare.entity.TaskEntry
import co.galrilor.ui.tocleanmvp.base.BasePresenter
import co.galrilor.ui.tocleanmvp.base.BaseView

interface CommissionContract {

    interface View : BaseView<CommissionPresenter> {

        /**
         * Callers get the default value through this interface, and Kotlin forbids overriding
         * implementations from redeclaring it.
         */
        fun dismissLoadingView(param: String, msg: Int = 0)

        fun onSuccessTaskList(data: List<TaskEntry>?)

        fun onSuccessCommitTask(param: String)
    }

    interface TaskView : BaseView<MyTaskCenterPresenter> {

        fun dismissLoadingView(msg: String, type: Int = 0)

        fun onSuccessUserTaskList(data: List<TaskEntry>?)

        fun onSuccessCommitTask(param: String)
    }

    interface CommissionPresenter : BasePresenter {
        fun getTaskList(pageid: Int)

        fun userReciveCommission(taskid: String, status: String)

    }

    interface MyTaskCenterPresenter : BasePresenter {
        fun getUserTaskList(pageid: Int)
        fun userCommitTask(vid: String, imgPath: String)
    }

}
