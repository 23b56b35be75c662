/*
 * Shows one task passed in as JSON, lets the user attach up to three photos from the camera or the
 * album, uploads each photo as a multipart request, and then submits the task with the returned
 * picture URLs through the presenter. Control runs from initView to the listeners, then through
 * the picker dialog and onActivityResult into displayBitmap, which fills imgDatas behind the list
 * adapter. Submitting starts one upload per entry in imgDatas. Every success or failure callback
 * adds one to uploadImgCount, and the callback that makes it equal the list size calls
 * userCommitTask with the URLs gathered in imgResultPath. The presenter then answers through
 * onSuccessCommitTask or dismissLoadingView, which reset that shared counter.
 */
package co.galrilor.android.plugin.welfare.commission

import a.b.c.d.e.http.utils.HttpUtils
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.provider.MediaStore
import android.support.annotation.RequiresApi
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import co.galrilor.android.commonlib.dialog.BxDialog
import co.galrilor.android.commonlib.loadingdialog.LoadingView
import co.galrilor.android.commonlib.utils.Preference
import co.galrilor.android.plugin.welfare.R
import co.galrilor.android.plugin.welfare.adapter.TaskUploadImgAdapter
import co.galrilor.android.plugin.welfare.conf.setDefLoginBtnSelector
import co.galrilor.android.plugin.welfare.entity.PicRes
import co.galrilor.android.plugin.welfare.entity.TaskEntry
import co.galrilor.android.plugin.welfare.entity.UploadImgBean
import co.galrilor.android.plugin.welfare.presenter.CommissionContract
import co.galrilor.android.plugin.welfare.presenter.MyTaskPrenter
import co.galrilor.android.plugin.welfare.utils.FileUtil
import co.galrilor.android.plugin.welfare.utils.ToastUtil
import co.galrilor.android.plugin.welfare.utils.UploadFile
import co.galrilor.android.plugin.welfare.utils.decodeSampleBitmapFromFile
import co.galrilor.android.plugin.welfare.utils.vicLog
import co.galrilor.ui.tocleanmvp.base.BaseMvpActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException
import kotlinx.android.synthetic.main.activity_upload_task.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * 提交任务详情
 */
@SuppressLint("Registered")
class UploadTaskActivity : BaseMvpActivity<CommissionContract.MyTaskCenterPresenter>(), CommissionContract.TaskView {

    /**
     * Parsed from the "task_upload_details" extra. It stays null when the extra is missing or
     * blank; the title, price and status views then keep their layout text, and a submit sends the
     * text "null" as the task id.
     */
    private var taskEntry: TaskEntry? = null
    /**
     * Created when the first bitmap is shown and handed to the adapter, so adding to it and
     * notifying is how the list updates. Its size limits additions to three and is the count the
     * upload callbacks must reach.
     */
    private var imgDatas: MutableList<UploadImgBean>? = null
    private var taskImgAdapter: TaskUploadImgAdapter? = null
    /**
     * Counts finished upload callbacks, successful or not, for the current submit.
     */
    private var uploadImgCount = 0
    /**
     * Set to the current time in milliseconds when the camera is launched. onActivityResult
     * rebuilds the same taskDir/<name>.jpg path from it, so it must not change between the launch
     * and the result.
     */
    private var takePhoneName = ""                  //拍照图片的名字
    /**
     * Returned picture URLs, each followed by one space, e.g. "u1 u2 " after two successes; this
     * becomes "u1,u2" when submitting.
     */
    private var imgResultPath = StringBuilder()
    /**
     * Absolute path of the latest camera photo, overwritten on each camera result.
     */
    private var tempPhotoPic = ""

    //创建MVP中的Presenter
    override fun initPresenter() {
        // The instance is not kept here; mPresenter is assigned only through setPresenter.
        MyTaskPrenter(mContext, this)
    }

    override fun setPresenter(presenter: CommissionContract.MyTaskCenterPresenter?) {
        // checkNotNull throws IllegalStateException on a null presenter, so a missing presenter
        // fails at setup rather than on submit.
        mPresenter = checkNotNull(presenter)
    }

    override fun bindLayout(): Int {
        return R.layout.activity_upload_task
    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    override fun initView(view: View?) {
        //相机用的权限
        initCameraPermissions()
        LoadingView.initForcibly(this)      //默认加载框样式
        tv_commit_task.setDefLoginBtnSelector()              // -- 公用按钮
        tv_commit_task?.text = "提交任务"
        tv_commit_task?.isClickable = true
        // The deadline and upload rows are hidden on this screen.
        id_layout_task_last_time?.visibility = View.GONE
        id_task_last_time?.visibility = View.GONE
        id_layout_task_upload?.visibility = View.GONE
        id_task_upload?.visibility = View.GONE
        //获取任务详情数据
        val taskDetails = intent.getStringExtra("task_upload_details")

        // A missing or blank extra skips parsing, and no task fields are shown.
        if (!taskDetails.isNullOrBlank()) {
            val type = object : TypeToken<TaskEntry>() {}.type
            taskEntry = Gson().fromJson(taskDetails, type)
            id_task_name.text = "${taskEntry?.title}"
            id_task_price.text = "${taskEntry?.get_price}元"
            var checkStr = ""
            // The status is compared as text. A null check_status becomes "null" and, like any
            // value outside 1 to 5, leaves the status view empty.
            when ("${taskEntry?.check_status}") {
                "1" -> checkStr = "去提交"
                "2" -> checkStr = "等待审核"
                "3" -> checkStr = "审核成功"
                "4" -> checkStr = "审核失败"
                "5" -> checkStr = "任务打回"
            }
            id_task_status.text = "$checkStr"
        }

        initListener()
    }

    private fun initListener() {
        subordinate_title.setOnLeftImageClick(View.OnClickListener { finish() })
        task_add_img.setOnClickListener(View.OnClickListener {
            // Three images is the limit; a tap after that shows a toast, and the picker dialog
            // does not open.
            if (imgDatas != null && imgDatas!!.size >= 3) {
                ToastUtil.showToast(mContext, "最多可添加3张图", false)
                return@OnClickListener
            }
            initImgSelectDialog()
        })
        tv_commit_task.setOnClickListener(View.OnClickListener {
            // Covers both a list that was never created, because no picture has been shown yet,
            // and an empty one.
            if (imgDatas.isNullOrEmpty()) {
                ToastUtil.showToast(mContext, "请先添加图片再提交", false)
                return@OnClickListener
            }
            // The loading view stays up until the presenter calls back through onSuccessCommitTask
            // or dismissLoadingView.
            LoadingView.show()
            uploadImageFileAll()
        })
    }

    /**
     * 打开图片选择器
     */
    private fun initImgSelectDialog() {
        val iconSelectDialog = BxDialog(this, R.style.LoadingDialog).loadLayout(R.layout.dialog_select_img)
        iconSelectDialog.setGCCanceledOnTouchOutside(true)
        //拍照
        val dialogPhotograph = iconSelectDialog.findViewById<TextView>(R.id.dialogPhotograph)
        //从相册中选择
        val dialogAlbum = iconSelectDialog.findViewById<TextView>(R.id.dialogAlbum)
        //取消
        val dialogCancel = iconSelectDialog.findViewById<TextView>(R.id.dialogCancel)
        //点击外部区域取消
        val personDialogRoot = iconSelectDialog.findViewById<RelativeLayout>(R.id.personDialogRoot)
        // The camera uses request code 2 and the album uses request code 1, and onActivityResult
        // must use the same codes.
        dialogPhotograph!!.setOnClickListener {
            //拍照返回图片路径
            takePhoneName = "${System.currentTimeMillis()}"
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(File(getExternalFilesDir("taskDir"), "/${takePhoneName}.jpg"))
            )
            startActivityForResult(intent, 2)// 采用ForResult打开
            iconSelectDialog.dismiss()
        }
        // ACTION_PICK on the external images content Uri returns the chosen image's content Uri in
        // data.data.
        dialogAlbum!!.setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK, null)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(intent, 1)
            iconSelectDialog.dismiss()
        }
        dialogCancel!!.setOnClickListener {
            iconSelectDialog.dismiss()
        }
        personDialogRoot!!.setOnClickListener {
            iconSelectDialog.dismiss()
        }
        iconSelectDialog.show()
    }

    //选择图片回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Request code 1 is the album picker and 2 is the camera, matching
            // initImgSelectDialog.
            1 -> if (resultCode == RESULT_OK) {
                // A path that comes back null or blank adds nothing to the list.
                val selectedImage = data?.data
                //通过图片uri获取文件路径
                val filePath = FileUtil.getFilePathByUri(mContext, selectedImage)
                if (!filePath.isNullOrBlank()) {
                    // The target size is 60% of the screen width and half its height; on a
                    // 1080x1920 screen that is 648 by 960 pixels.
                    val width = resources.displayMetrics.widthPixels * 0.6
                    val height = resources.displayMetrics.heightPixels / 2
                    val btm = decodeSampleBitmapFromFile("$filePath", width.toInt(), height)
                    displayBitmap(btm, filePath)
                }
            }

            2 -> if (resultCode == RESULT_OK) {
                // This path must match the file passed as EXTRA_OUTPUT, since the result intent is
                // not read for the camera.
                val path = getExternalFilesDir("taskDir").absolutePath + "/" + takePhoneName + ".jpg"
                val tempFile = File(path)
                tempPhotoPic = "$tempFile"// 本地
                try {
                    val width = resources.displayMetrics.widthPixels * 0.6
                    val height = resources.displayMetrics.heightPixels / 2
                    val btm = decodeSampleBitmapFromFile("$tempFile", width.toInt(), height)
                    displayBitmap(btm, "$tempFile")
                } catch (e: OutOfMemoryError) {
                    val btmOption = BitmapFactory.Options()
                    btmOption.outWidth = resources.displayMetrics.widthPixels / 2
                    btmOption.outHeight = resources.displayMetrics.heightPixels / 3
                    btmOption.inSampleSize = 4
                    val bitmap = BitmapFactory.decodeFile("$tempFile", btmOption)
                    displayBitmap(bitmap, "$tempFile")
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 显示临时图片
     */
    private fun displayBitmap(btmp: Bitmap?, imgPath: String?) {
        // A bitmap that failed to decode is dropped without a message.
        if (null == btmp) return
        // A hidden list means no picture has been added yet, so the first picture creates the list
        // and the adapter; later pictures only append to that same list.
        if (rcv_task_list_img.visibility == View.GONE || rcv_task_list_img.visibility == View.INVISIBLE) {
            rcv_task_list_img.visibility = View.VISIBLE
            imgDatas = ArrayList()
            taskImgAdapter = TaskUploadImgAdapter(mContext, imgDatas!!)
            rcv_task_list_img?.adapter = taskImgAdapter
            imgDatas?.add(UploadImgBean(btmp, "$imgPath"))
            rcv_task_list_img?.layoutManager = LinearLayoutManager(mContext)          //设置布局对象
        } else {
            imgDatas?.add(UploadImgBean(btmp, "$imgPath"))
        }
        // The adapter holds the same list object, so notifying it is enough to show the new entry.
        taskImgAdapter?.notifyDataSetChanged()
    }

    override fun onSuccessUserTaskList(data: List<TaskEntry>?) {
    }

    override fun onSuccessCommitTask(param: String) {
        LoadingView.dismiss()
        // The counter is reset here and in dismissLoadingView, which also clears the collected
        // URLs, so a later submit starts counting from zero.
        uploadImgCount = 0
        ToastUtil.showToast(mContext, "$param", false)
        tv_commit_task?.setBackgroundResource(R.drawable.shape_6_bga4a4a4)
        tv_commit_task?.text = "已提交成功"
        tv_commit_task?.isClickable = false
        finish()                //关闭当前页面
    }

    /**
     * A failed submit resets the counter and drops the collected URLs, so pressing submit again
     * uploads every picture anew and rebuilds the URL string.
     */
    override fun dismissLoadingView(msg: String, type: Int) {
        LoadingView.dismiss()
        uploadImgCount = 0
        imgResultPath.setLength(0)
        ToastUtil.showToast(mContext, "$msg", false)
    }

    /**
     * Reports the view as active until finish has been called.
     */
    override fun isActive(): Boolean {
        return !isFinishing
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private fun initCameraPermissions() {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }

    /**
     * 上传图片集合
     */
    private fun uploadImageFileAll() {
        // Each picture starts its own upload right away; the uploads run side by side and may
        // finish in any order.
        imgDatas?.let {
            if (it.isNotEmpty()) {
                it.forEach { item ->
                    uploadImageFile("${item.btmPath}")
                }
            }
        }
    }

    /**上传图片路径*/
    private fun uploadImageFile(imgPath: String?) {
        // A blank path shows a toast and starts no upload.
        if (imgPath.isNullOrBlank()) {
            ToastUtil.showToast(mContext, "未找到上传图片路径", true)
            return
        }

        // The base address comes from the "temp-url-main" preference. The value 9 for ostype is
        // sent both as a form field and as a header.
        var url = Preference.spGetString("temp-url-main") + "/uploadfile"
        val map = HashMap<String, String>()
        map["ostype"] = "9"
        val fileMap = HashMap<String, List<String>>()
        fileMap["uploadfile"] = mutableListOf("$imgPath")

        //图片上传成功
        val uploadImgSucc = { picRes: PicRes ->
            uploadImgCount += 1
            if (picRes.msg == 0 && picRes.data != null) {
                // Only replies with msg 0 and non-null data add a URL; other replies still count
                // as finished.
                imgResultPath.append("${picRes.data?.pic_url}")
                imgResultPath.append(" ")
            }
            if (uploadImgCount == imgDatas?.size) {
                // The callback that brings the count up to the list size submits. For example,
                // with three pictures where the second fails, the third callback sends "u1,u3".
                mPresenter.userCommitTask("${taskEntry?.vid}", "$imgResultPath".trim().replace(" ", ","))
            }
        }
        //图片上传失败
        val uploadImgErr = { _: String ->
            uploadImgCount += 1
            if (uploadImgCount == imgDatas?.size) {
                // Failures count the same as successes, so the submit still happens; if every
                // upload fails, the picture string sent is empty.
                mPresenter.userCommitTask("${taskEntry?.vid}", "$imgResultPath".trim().replace(" ", ","))
            }
        }

        val akLog = { tag: String, msg: String -> Log.d(tag, msg) }
        if (url.isEmpty()) {
            HttpUtils.post { uploadImgErr("上传失败") }
        } else {

            vicLog("UploadFile:url->" + url)

            // Any exception while building or enqueuing the request is logged and sent down the
            // failure path, so it still counts toward the total.
            try {
                // Each upload builds its own client; the network interceptor logs the request and
                // passes it on unchanged.
                val client = OkHttpClient().newBuilder().apply {
                    // 记录上传请求
                    addNetworkInterceptor(Interceptor { chain ->
                        akLog("UploadFile", "${chain.request()}")
                        chain.proceed(chain.request())
                    })
                }.build()

                val request = Request.Builder().apply {
                    url(url)
                    header("ostype", "9")
                }
                // The form body holds each field from map, then each non-empty path in fileMap as
                // a file part under its key, with the file name and a media type that
                // name2MediaType picks from that name.
                val multipartBody = MultipartBody.Builder().apply {
                    setType(MultipartBody.FORM)
                    for ((k, v) in map) {
                        addFormDataPart(k, v)
                    }
                    for ((k, v) in fileMap) {
                        if (v.isNotEmpty()) {
                            v.forEach { file ->
                                if (file.isNotEmpty()) {
                                    val file = File(file)
                                    addFormDataPart(k, file.name, RequestBody.create(with(UploadFile) { file.name.name2MediaType() }, file))
                                }
                            }
                        }
                    }
                }
                // This only sets the method and body on the builder; the request itself is built
                // at enqueue.
                request.post(multipartBody.build())

                // enqueue runs the call off the calling thread, and both callbacks hand their work
                // to HttpUtils.post rather than updating the counter directly.
                client.newCall(request.build()).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        HttpUtils.post { uploadImgErr("${e.message}") }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val body = response.body()?.string()
                        // A null body, or one that Gson cannot parse, goes to the error path with
                        // the raw body text.
                        val picRes = try {
                            Gson().fromJson(body, PicRes::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        HttpUtils.post {
                            if (picRes != null) uploadImgSucc(picRes) else uploadImgErr("$body")
                        }
                    }
                })

            } catch (e: Exception) {
                Log.d("errLog", e.message)
                HttpUtils.post { uploadImgErr("上传失败") }
            }
        }
    }
}
