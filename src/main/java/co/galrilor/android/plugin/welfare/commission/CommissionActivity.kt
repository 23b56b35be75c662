/*
 * Shows a paged list of commission tasks that the presenter fetches page by page into datas, the
 * list TaskAdapter is built on. currPageId is shared by every path: the first load, refresh and a
 * successful claim ask for page 0, load-more advances it, and onSuccessTaskList replaces the rows
 * on page 0 and appends them otherwise. Row taps open TaskDetailsActivity, and claim taps go
 * through onChildeClick to userReciveCommission. Both list outcomes, onSuccessTaskList and
 * dismissLoadingView, end in finishLoading.
 */
package co.galrilor.android.plugin.welfare.commission

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import co.galrilor.adapter.recycler.base.OnItemClickListener
import co.galrilor.android.commonlib.loadingdialog.LoadingView
import co.galrilor.android.plugin.welfare.R
import co.galrilor.android.plugin.welfare.adapter.OnChildClick
import co.galrilor.android.plugin.welfare.adapter.TaskAdapter
import co.galrilor.android.plugin.welfare.entity.TaskEntry
import co.galrilor.android.plugin.welfare.presenter.CommissionContract
import co.galrilor.android.plugin.welfare.presenter.CommissionPresenter
import co.galrilor.android.plugin.welfare.utils.ToastUtil
import co.galrilor.refresh.BxRefreshLayout
import co.galrilor.refresh.RefreshListenerAdapter
import co.galrilor.ui.tocleanmvp.base.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_commission.*

/**
 * 佣金任务列表
 */
class CommissionActivity : BaseMvpActivity<CommissionContract.CommissionPresenter>(), CommissionContract.View,
    OnChildClick {

    /**当前页码数*/
    private var currPageId = 0
    private val datas: MutableList<TaskEntry> = mutableListOf()
    private var taskAdapter: TaskAdapter? = null

    override fun initPresenter() {
        CommissionPresenter(mContext, this)
    }

    override fun bindLayout(): Int = R.layout.activity_commission

    override fun initView(view: View?) {
        taskAdapter = TaskAdapter(mContext, datas)
        taskAdapter?.setOnChildClick(this)
        task_rcv.adapter = taskAdapter
        task_rcv.layoutManager = LinearLayoutManager(mContext)
        LoadingView.initForcibly(this)
        // Must run after taskAdapter is assigned, because the item click listener is attached
        // through taskAdapter?. and would be skipped while the field is still null.
        initListener()
        LoadingView.show()
        mPresenter.getTaskList(currPageId)
    }

    private fun initListener() {
        subordinate_title.setOnLeftImageClick { finish() }

        task_rfl.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: BxRefreshLayout?) {
                currPageId = 0
                LoadingView.show()
                mPresenter.getTaskList(currPageId)
            }

            override fun onLoadMore(refreshLayout: BxRefreshLayout?) {
                // The page advances before the request. When that page comes back empty, the
                // counter stays advanced and the rows are kept.
                ++currPageId
                mPresenter.getTaskList(currPageId)
            }
        })

        taskAdapter?.setOnItemClickListener(object : OnItemClickListener() {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                val intent = Intent(this@CommissionActivity, TaskDetailsActivity::class.java)
                intent.putExtra("task_details", datas[position].toString())
                startActivity(intent)
            }
        })

        // A tap on the empty view retries the page that currPageId points at, which is 0 unless a
        // load-more had advanced it.
        rl_empty.setOnClickListener {
            LoadingView.show()
            mPresenter.getTaskList(currPageId)
        }
    }

    override fun onChildeClick(view: View, position: Int, taskId: String, taskStatus: String) {
        LoadingView.show()
        mPresenter.userReciveCommission(taskId, taskStatus)
    }

    override fun onSuccessTaskList(data: List<TaskEntry>?) {
        if (data != null && data.isNotEmpty()) {
            rl_empty.visibility = View.GONE
            task_rfl.visibility = View.VISIBLE
            // Page 0 replaces the rows and later pages append: 10 rows on page 0, then 2 on page
            // 1, leave 12.
            if (currPageId == 0) {
                datas.clear()
            }
            datas.addAll(data)
            taskAdapter?.notifyDataSetChanged()
        } else if (currPageId == 0) {
            rl_empty.visibility = View.VISIBLE
            task_rfl.visibility = View.GONE
        }
        finishLoading()
    }

    /**
     * 领取成功后刷新第一页，列表显示为已领取
     */
    override fun onSuccessCommitTask(param: String) {
        ToastUtil.showToast(mContext, param, false)
        currPageId = 0
        // There is no show here, so the loading view opened by onChildeClick stays up until this
        // reload reaches finishLoading.
        mPresenter.getTaskList(currPageId)
    }

    override fun dismissLoadingView(param: String, msg: Int) {
        if (param != "") {
            ToastUtil.showToast(mContext, param, false)
        }
        // On failure the visible view follows the rows already held, so a failed load-more keeps
        // the list and a failed first load shows the empty view.
        if (datas.isNotEmpty()) {
            rl_empty.visibility = View.GONE
            task_rfl.visibility = View.VISIBLE
        } else {
            rl_empty.visibility = View.VISIBLE
            task_rfl.visibility = View.GONE
        }
        finishLoading()
    }

    private fun finishLoading() {
        task_rfl.finishRefreshing()
        task_rfl.finishLoadMore()
        LoadingView.dismiss()
    }

    override fun isActive(): Boolean {
        return !isFinishing
    }

    override fun setPresenter(presenter: CommissionContract.CommissionPresenter?) {
        mPresenter = checkNotNull(presenter)
    }
}
