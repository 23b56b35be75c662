/*
 * Shows one task that arrives as JSON in the "task_details" intent extra, and lets the user claim
 * it, copy its text and save its picture. initView asks for storage permission, prepares
 * LoadingView, fills the views from the parsed taskEntry and then wires the listeners.
 * taskEntry.status is the shared state: only "0" lets the receive button call the presenter. The
 * presenter answers through onSuccessCommitTask or dismissLoadingView, and both close the loading
 * view opened by the tap.
 */
package co.galrilor.android.plugin.welfare.commission

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.galrilor.android.commonlib.loadingdialog.LoadingView
import co.galrilor.android.commonlib.ui.TitleBar
import co.galrilor.android.plugin.welfare.R
import co.galrilor.android.plugin.welfare.conf.setDefLoginBtnSelector
import co.galrilor.android.plugin.welfare.entity.TaskEntry
import co.galrilor.android.plugin.welfare.presenter.CommissionContract
import co.galrilor.android.plugin.welfare.presenter.CommissionPresenter
import co.galrilor.android.plugin.welfare.utils.ToastUtil
import co.galrilor.android.plugin.welfare.utils.getColorResource
import co.galrilor.android.plugin.welfare.utils.saveImageToGallery
import co.galrilor.ui.tocleanmvp.base.BaseMvpActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TaskDetailsActivity : BaseMvpActivity<CommissionContract.CommissionPresenter>(),CommissionContract.View{

    override fun initPresenter() {
        // 构造时由 presenter 回调 setPresenter
        CommissionPresenter(mContext,this)
   }
    override fun setPresenter(presenter: CommissionContract.CommissionPresenter?) {
        // checkNotNull throws IllegalStateException on a null presenter, so setup fails at once
        // rather than at the first tap.
        mPresenter = checkNotNull(presenter)
    }

    override fun isActive(): Boolean {
        // Returns false once finish() has been called on this activity.
        return !isFinishing
    }

    /**
     * Stays null when the extra is missing or blank; status then reads as the text "null", so
     * every tap takes the already-claimed branch.
     */
    private var taskEntry: TaskEntry? = null
    override fun bindLayout(): Int {
        return R.layout.activity_task_detail
    }
    /**
     * Both storage permissions are requested together, but only the write permission is checked
     * before asking.
     */
    var PERMISSIONS_STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val REQUEST_PERMISSION_CODE = 0x2
    override fun initView(rootView: View?) {
        // 动态申请储存权限
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
            var permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if(permission != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,PERMISSIONS_STORAGE,REQUEST_PERMISSION_CODE)
            }
        }
        findViewById<TextView>(R.id.tv_receive_task).setDefLoginBtnSelector()

        // Must run before LoadingView.show() in the receive tap handler.
        LoadingView.initForcibly(this)

        initViewData()
        initListener()
    }

    private fun initViewData() {
        val jsonStr = intent.getStringExtra("task_details")
        Log.d("-=-s=df-sf",""+jsonStr)
        if (jsonStr!=null && !jsonStr.isBlank()){
            // Gson throws JsonSyntaxException on malformed JSON, and nothing catches it here.
            taskEntry = Gson().fromJson<TaskEntry>(jsonStr, object : TypeToken<TaskEntry>(){}.type)

            // Prefixing "" turns a null field into the visible text "null".
            findViewById<TitleBar>(R.id.subordinate_title).setTitleText(""+taskEntry?.title)
            findViewById<TextView>(R.id.tv_details_desc_dsc).setText(""+taskEntry?.task_depict)
            findViewById<TextView>(R.id.tv_details_wenan_dsc).setText(""+taskEntry?.content)
            Glide.with(this).load(""+taskEntry?.share_img_url).into(findViewById<ImageView>(R.id.task_detail_img))

             // Status is compared as text: "0" gives the claimable button; any other value, null
             // included, gives the grey claimed button.
             if ("0" == ""+taskEntry?.status){
                 findViewById<TextView>(R.id.tv_receive_task)?.setText("领取任务")
                 findViewById<TextView>(R.id.tv_receive_task).setDefLoginBtnSelector()
             }else{
                 findViewById<TextView>(R.id.tv_receive_task)?.setText("任务已领取")
                 findViewById<TextView>(R.id.tv_receive_task)?.setBackgroundResource(R.drawable.shape_6_bga4a4a4)
             }
        }
    }

    private fun initListener() {
        findViewById<TitleBar>(R.id.subordinate_title).setOnLeftImageClick(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        findViewById<TextView>(R.id.tv_receive_task)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if ("0" == ""+taskEntry?.status){
                    LoadingView.show()
                    // taskid and status go to the presenter as text; a null taskid is sent as
                    // "null".
                    mPresenter.userReciveCommission(""+taskEntry?.taskid,""+taskEntry?.status)
                }else{
                    ToastUtil.showToast(mContext,"该任务已领取",false)
                }
            }
        })
        //复制
        findViewById<TextView>(R.id.tv_copy)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                try {
                    // Reads the text on screen rather than taskEntry.content. Empty text shows no
                    // toast at all.
                    val content = findViewById<TextView>(R.id.tv_details_wenan_dsc).text.toString()
                    if(!content.isEmpty())
                    {
                        val cm = getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                        cm.setText(""+content)
                        android.widget.Toast.makeText(this@TaskDetailsActivity, "复制成功!", android.widget.Toast.LENGTH_SHORT).show()
                    }
                }catch (e:Exception){
                    // Any exception from the clipboard service lands here and shows the failure
                    // toast.
                    android.widget.Toast.makeText(this@TaskDetailsActivity,"复制失败!", android.widget.Toast.LENGTH_SHORT).show()
                }

            }
        })
        //长按加载好的图片保存到相册
        findViewById<ImageView>(R.id.task_detail_img)?.setOnLongClickListener(object : View.OnLongClickListener{
            override fun onLongClick(v: View?): Boolean {
                findViewById<ImageView>(R.id.task_detail_img)?.setDrawingCacheEnabled(true)
                findViewById<ImageView>(R.id.task_detail_img)?.buildDrawingCache()
                // createBitmap copies the cache, so the bitmap survives when caching is switched
                // off on the next line and the cache is released.
                val bitmap = findViewById<ImageView>(R.id.task_detail_img)?.getDrawingCache()?.let { Bitmap.createBitmap(it) }
                findViewById<ImageView>(R.id.task_detail_img)?.setDrawingCacheEnabled(false)
                // The image URL is passed along with the bitmap; with no entry it is the text
                // "null". A cache that could not be built counts as a failed save.
                val isSave = bitmap != null && saveImageToGallery(mContext,bitmap,""+taskEntry?.share_img_url)
                if (isSave){
                    ToastUtil.showToast(mContext,"保存图片成功",false)
                }else{
                    ToastUtil.showToast(mContext,"保存图片失败",false)
                }
                // Returning true consumes the long press, so no click follows it.
                return true
            }
        })
    }

    /**
     * Task list results are not used on this screen.
     */
    override fun onSuccessTaskList(data: List<TaskEntry>?) {
    }

    /**
     * Fires after a successful receive request; the button switches to the received look and
     * taskEntry.status to claimed, so a later tap only toasts.
     */
    override fun onSuccessCommitTask(param: String) {
        LoadingView.dismiss()
        // Any value other than "0" makes later taps show the already-claimed toast instead of
        // sending a request.
        taskEntry?.status = "1"
        ToastUtil.showToast(mContext,""+param,false)
        findViewById<TextView>(R.id.tv_receive_task)?.setText("任务已领取")
        findViewById<TextView>(R.id.tv_receive_task)?.setTextColor(getColorResource(mContext, R.color.color_ffffff))
        findViewById<TextView>(R.id.tv_receive_task)?.setBackgroundResource(R.drawable.shape_6_bga4a4a4)
    }

    /**
     * type is ignored. Status stays "0", so the user can tap receive again after this message.
     */
    override fun dismissLoadingView(msg: String, type: Int) {
        LoadingView.dismiss()
        ToastUtil.showToast(mContext,""+msg,false)
    }
}
