/*
 * Shows a paged list of user tasks: it asks the presenter for a page and receives the outcome
 * through onSuccessUserTaskList on success or dismissLoadingView on failure. currPageId is the
 * shared state; a refresh or onResume sets it to 0, a load-more raises it, and a failure lowers it
 * again. A result for page 0 replaces datas and later pages are appended, while an empty first
 * page hides the refresh layout and shows rl_empty instead. Tapping a row or a row's child opens
 * UserTaskDetailsActivity with the task's toString() under "task_user_details".
 */
package co.galrilor.android.plugin.welfare.commission

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View

import co.galrilor.adapter.recycler.base.OnItemClickListener
import co.galrilor.android.commonlib.loadingdialog.LoadingView
import co.galrilor.android.plugin.welfare.R
import co.galrilor.android.plugin.welfare.adapter.OnUserTaskChildClick
import co.galrilor.android.plugin.welfare.adapter.TaskCenterAdapter
import co.galrilor.android.plugin.welfare.entity.TaskEntry
import co.galrilor.android.plugin.welfare.presenter.CommissionContract
import co.galrilor.android.plugin.welfare.presenter.MyTaskPrenter
import co.galrilor.android.plugin.welfare.utils.ToastUtil
import co.galrilor.refresh.BxRefreshLayout
import co.galrilor.refresh.RefreshListenerAdapter
import co.galrilor.ui.tocleanmvp.base.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_task_center.*

class TaskCenterActivity : BaseMvpActivity<CommissionContract.MyTaskCenterPresenter>(), CommissionContract.TaskView {

    override fun initPresenter() {
    }


    /**当前页码数*/
    private var currPageId = 0
    private var datas: MutableList<TaskEntry>? = null
    private var taskCenterAdapter: TaskCenterAdapter? = null

    override fun bindLayout(): Int = R.layout.activity_task_center

    override fun initView(view: View?) {
        datas = mutableListOf()
        // mPresenter is only assigned in setPresenter, so the getUserTaskList call below needs
        // this constructor to have handed a presenter to setPresenter by then.
        MyTaskPrenter(mContext, this)
        taskCenterAdapter = TaskCenterAdapter(mContext, datas!!)
        rcv_task_center.adapter = taskCenterAdapter
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.line_diver))
        rcv_task_center.addItemDecoration( dividerItemDecoration)
        rcv_task_center.layoutManager = LinearLayoutManager(mContext)
        LoadingView.initForcibly(this)
        initListener()
        LoadingView.show()
        mPresenter.getUserTaskList(currPageId)
    }

    /**
     * 初始化事件监听
     */
    private fun initListener() {
        subordinate_title.setOnLeftImageClick {
            finish()
        }

        task_center_rfl.setOnRefreshListener(object : RefreshListenerAdapter() {

            override fun onRefresh(refreshLayout: BxRefreshLayout?) {
                task_center_rfl?.setEnableRefresh(true)
                currPageId = 0
                LoadingView.show()
                mPresenter.getUserTaskList(currPageId)
            }

            override fun onLoadMore(refreshLayout: BxRefreshLayout?) {
                super.onLoadMore(refreshLayout)
                // The page is advanced before the request; dismissLoadingView rolls it back if the
                // request fails. If that page comes back empty, the list and views stay as they
                // are and the counter is not rolled back.
                ++currPageId
                mPresenter.getUserTaskList(currPageId)
            }

        })

        taskCenterAdapter?.setOnItemClickListener(object : OnItemClickListener() {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                val intent = Intent(this@TaskCenterActivity, UserTaskDetailsActivity::class.java)
                Log.d("-=-s=df-sf", "$position")
                // position indexes datas directly, so it has to line up with the order in which
                // rows were added.
                intent.putExtra("task_user_details", "${datas!!.get(position).toString()}")
                startActivity(intent)
            }
        })

        taskCenterAdapter?.setOnUserTaskChildClick(object : OnUserTaskChildClick {
            override fun onChildClick(view: View, task: TaskEntry?) {
                val intent = Intent(this@TaskCenterActivity, UserTaskDetailsActivity::class.java)
                // A null task is passed on as the text "null", because that is how the string
                // template prints it.
                intent.putExtra("task_user_details", "${task?.toString()}")
                startActivity(intent)
            }
        })
        // Retries whatever page currPageId currently holds, which is 0 after a failed first load.
        rl_empty.setOnClickListener {
            LoadingView.show()
            mPresenter.getUserTaskList(currPageId)
        }
    }

    // Every return to the screen reloads page 0, and a page-0 result clears datas first, so pages
    // loaded earlier are dropped rather than kept.
    override fun onResume() {
        LoadingView.show()
        currPageId = 0
        mPresenter.getUserTaskList(currPageId)
        super.onResume()
    }

    /**
     * 获取我的任务中心列表
     *
     * @param data 任务列表
     */
    override fun onSuccessUserTaskList(data: List<TaskEntry>?) {
        // Example: page 0 with 10 tasks clears the list and shows 10, then page 1 with 5 makes it
        // 15. An empty or null page 1 changes nothing, so the current rows stay on screen.
        if (data != null && data.isNotEmpty()) {
            rl_empty.visibility = View.GONE
            task_center_rfl.visibility = View.VISIBLE
            if (currPageId == 0) {
                datas?.clear()
            }
            datas?.addAll(data)
            taskCenterAdapter?.notifyDataSetChanged()

        } else {
            // rl_empty only appears when the first page itself is empty.
            if (currPageId == 0) {
                rl_empty.visibility = View.VISIBLE
                task_center_rfl.visibility = View.GONE
            }
        }
        task_center_rfl.finishRefreshing()
        task_center_rfl.finishLoadMore()
        LoadingView.dismiss()
    }

    override fun onSuccessCommitTask(param: String) {
    }


    override fun dismissLoadingView(param: String, msg: Int) {
        // The toast is skipped when param is empty.
        if (param != "") {
            ToastUtil.showToast(mContext, "$param", false)
        }
        // Undoes the load-more increment, so a retry asks for the same page: 3 becomes 2, while 0
        // stays 0.
        if (currPageId > 0) --currPageId

        // Both branches end the refresh and load-more animations and close the loading dialog.
        // They differ only in whether rows already loaded stay visible or rl_empty takes their
        // place.
        if (datas != null && datas!!.isNotEmpty()) {
            rl_empty.visibility = View.GONE
            task_center_rfl.visibility = View.VISIBLE
            LoadingView.dismiss()
            task_center_rfl.finishRefreshing()
            task_center_rfl.finishLoadMore()
        } else {
            rl_empty.visibility = View.VISIBLE
            task_center_rfl.visibility = View.GONE
            LoadingView.dismiss()
            task_center_rfl.finishRefreshing()
            task_center_rfl.finishLoadMore()
        }
    }

    override fun isActive(): Boolean {
        return !isFinishing
    }

    override fun setPresenter(presenter: CommissionContract.MyTaskCenterPresenter?) {
        // checkNotNull throws IllegalStateException when given null, so a presenter is required.
        mPresenter = checkNotNull(presenter)
    }

}
