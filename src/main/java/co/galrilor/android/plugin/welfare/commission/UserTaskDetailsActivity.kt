/*
 * Shows one task's details, taken as JSON from the launching intent, and changes the screen to fit
 * the task's review status. initView asks for storage permission, styles two text views, then runs
 * initViewData and initListener in that order. initViewData resets every status-dependent view,
 * parses the TaskEntry with Gson and reveals views by check_status. The submit actions pass the
 * entry's toString to UploadTaskActivity. initListener wires the back button and a long-press that
 * saves the shown image, reading the taskEntry that initViewData stored.
 */
package co.galrilor.android.plugin.welfare.commission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import co.galrilor.android.commonlib.ui.TitleBar
import co.galrilor.android.plugin.welfare.R
import co.galrilor.android.plugin.welfare.conf.setDefLoginBtnSelector
import co.galrilor.android.plugin.welfare.conf.setTvDefaultColor
import co.galrilor.android.plugin.welfare.entity.TaskEntry
import co.galrilor.android.plugin.welfare.utils.ToastUtil
import co.galrilor.android.plugin.welfare.utils.saveImageToGallery
import co.galrilor.android.plugin.welfare.utils.timeStamp2Date
import co.galrilor.ui.tocleanmvp.base.BaseActivity

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class UserTaskDetailsActivity : BaseActivity() {

    override fun bindLayout(): Int {
        return R.layout.activity_user_task_details
    }

    /**
     * Stays null until initViewData parses a non-blank extra; string templates then render the
     * null fields as the text "null".
     */
    private var taskEntry: TaskEntry? = null
    /**
     * Both storage permissions are requested together, but only write access is checked before
     * asking.
     */
    var PERMISSIONS_STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val REQUEST_PERMISSION_CODE = 2

    override fun initView(view: View?) {
        // The check runs only above Lollipop; the request is asynchronous, so the views are filled
        // without waiting for the user's answer.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    REQUEST_PERMISSION_CODE
                );
            }
        }
        findViewById<TextView>(R.id.tv_commit_task).setDefLoginBtnSelector()
        setTvDefaultColor(findViewById<TextView>(R.id.id_task_upload))
        initViewData()
        initListener()
    }

    private fun initViewData() {
        val taskJson = intent.getStringExtra("task_user_details")
        // Resets the defaults first, so each status branch only turns on what it needs: content
        // and image shown, upload, review and resubmit controls hidden.
        findViewById<TextView>(R.id.id_layout_task_upload)?.visibility = View.GONE
        findViewById<TextView>(R.id.id_task_upload)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_shenhe)?.visibility = View.GONE
        findViewById<TextView>(R.id.tv_commit_task)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.id_task_ll_content)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.id_task_detail_img)?.visibility = View.VISIBLE
        // A missing or blank extra leaves every text empty, taskEntry null and the default
        // visibility in place.
        if (null != taskJson && !taskJson.isBlank()) {
            taskEntry = Gson().fromJson(taskJson, object : TypeToken<TaskEntry>() {}.type)

            var taskStatusTxt = ""
            // Any value outside these branches, including a null status (rendered as "null"),
            // matches nothing and leaves the status text empty.
            when (taskEntry?.check_status.toString()) {
                //1: 未提交， 2: 待审核 3: 审核通过 4: 审核失败 5: 任务打回
                "1" -> {
                    taskStatusTxt = "未完成"
                    // Status 1 swaps the content and image for the upload controls; this screen
                    // stays on the back stack under the upload screen.
                    findViewById<TextView>(R.id.id_layout_task_upload)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.id_task_upload)?.visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.id_task_ll_content)?.visibility = View.GONE
                    findViewById<ImageView>(R.id.id_task_detail_img)?.visibility = View.GONE
                    findViewById<TextView>(R.id.id_task_upload)?.text = "去提交"
                    findViewById<TextView>(R.id.id_task_upload)?.setOnClickListener {
                        val intent = Intent(this, UploadTaskActivity::class.java)
                        intent.putExtra("task_upload_details", "${taskEntry?.toString()}")
                        startActivity(intent)
                    }
                }
                "2" -> {
                    taskStatusTxt = "等待审核"
                }
                "3" -> {
                    taskStatusTxt = "审核成功"
                }
                "4" -> {
                    taskStatusTxt = "审核失败"
                    // Status 4 shows the reviewer's remark but offers no resubmit action.
                    findViewById<LinearLayout>(R.id.ll_shenhe).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.id_task_detail_shenhe)?.text =
                        "${taskEntry?.remark}"
                }

                "5" -> {
                    taskStatusTxt = "任务打回"
                    // Status 5 shows the remark and the resubmit button; unlike status 1, this
                    // screen finishes once the upload screen starts.
                    findViewById<LinearLayout>(R.id.ll_shenhe).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_commit_task)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.id_task_detail_shenhe)?.text =
                        "${taskEntry?.remark}"

                    //重新提交
                    findViewById<TextView>(R.id.tv_commit_task)?.setOnClickListener {
                        val intent = Intent(this, UploadTaskActivity::class.java)
                        intent.putExtra("task_upload_details", "${taskEntry?.toString()}")
                        startActivity(intent)
                        finish()
                    }
                }
            }
            findViewById<TextView>(R.id.id_task_status)?.text = taskStatusTxt
            findViewById<TextView>(R.id.id_task_miaoshu)?.text = "${taskEntry?.content}"
            findViewById<TextView>(R.id.id_task_name)?.text = "${taskEntry?.title}"
            // For example, a get_price of 5 renders as "5元".
            findViewById<TextView>(R.id.id_task_price)?.text = "${taskEntry?.get_price}"+'元'
            findViewById<TextView>(R.id.id_task_last_time)?.text =
                "${timeStamp2Date(taskEntry!!.end_time)}"
            // Glide loads share_img_url asynchronously into the same ImageView that the long-press
            // handler reads from.
            Glide
                .with(this)
                .load("${taskEntry?.share_img_url}")
                .into(findViewById<ImageView>(R.id.id_task_detail_img))
        }
    }

    private fun initListener() {
        findViewById<TitleBar>(R.id.subordinate_title).setOnLeftImageClick(View.OnClickListener {
            finish()
        })
        // Long press saves the displayed image to the gallery
        findViewById<ImageView>(R.id.id_task_detail_img)?.setOnLongClickListener {
            // The drawing cache is turned on only for the copy; createBitmap makes the bitmap
            // outlive the cache that is released when it is turned off again.
            findViewById<ImageView>(R.id.id_task_detail_img)?.isDrawingCacheEnabled = true
            findViewById<ImageView>(R.id.id_task_detail_img)?.buildDrawingCache()
            val bitmap = findViewById<ImageView>(R.id.id_task_detail_img)?.drawingCache?.let { Bitmap.createBitmap(it) }
            findViewById<ImageView>(R.id.id_task_detail_img)?.isDrawingCacheEnabled = false
            // The image URL is passed along with the bitmap, and the toast reports whether the
            // save succeeded; a cache that could not be built counts as a failed save.
            val isSave = bitmap != null && saveImageToGallery(mContext, bitmap, "${taskEntry?.share_img_url}")
            if (isSave) {
                ToastUtil.showToast(mContext, "保存图片成功", false)
            } else {
                ToastUtil.showToast(mContext, "保存图片失败", false)
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
    }
}
