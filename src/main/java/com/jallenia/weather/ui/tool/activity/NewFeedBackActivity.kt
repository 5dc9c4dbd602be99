package com.jallenia.weather.ui.tool.activity

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bumptech.glide.Glide
import com.jallenia.base.util.ScreenUtil
import com.jallenia.base.util.SizeUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.weather.AdActivityHost
import com.csxc.safeweather.R
import com.gyf.immersionbar.ImmersionBar

import java.util.UUID

import unnamed.ClickTracker
import unnamed.DescAdapter
import unnamed.FeedBackViewModel
import unnamed.ActivityNewFeedbackBinding
import com.permissionx.guolindev.PermissionX
import unnamed.SuggestionAdapter

/**
 * 意见反馈
 */
class NewFeedBackActivity : AdActivityHost<FeedBackViewModel, ActivityNewFeedbackBinding>() {

    /**
     * Request code that onActivityResult matches to recognise the image picker's result among any
     * other activity results.
     */
    private var imagePickRequestCode = 10001

    /**
     * Created once in initAdapters and handed to each new popup's RecyclerView, so the suggestions
     * loaded into it survive popups being rebuilt.
     */
    private lateinit var suggestionAdapter: SuggestionAdapter
    private lateinit var mDescAdapter: DescAdapter<String>

    /**
     * Replaced on each showSuggestionPopup call; the suggestion item listener dismisses whichever
     * popup was built last, and items are only reachable from inside a shown popup.
     */
    private lateinit var popupWindow: PopupWindow
    /**
     * Host from the latest OSS config: the endpoint passed to OSSClient and the prefix of the
     * uploaded image URL; empty until a config arrives.
     */
    private var ossCname = ""

    /**
     * Rebuilt by loadOssConfig on every ossConfig emission; upload uses it only after the picker
     * opened, which happens only after that observer ran.
     */
    private lateinit var oss: OSSClient

    override fun getLayoutId()= R.layout.activity_new_feedback
    /**
     * Adapters must be built before initListener, which registers click listeners on them.
     */
    override fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(findViewById(R.id.rl_top))
            .init()
        initAdapters()
        initListener()
    }

    /**
     * Only starts the load; the list reaches the adapter through the suggestions observer.
     */
    override fun loadData() {
        mViewModel.loadSuggestions()
    }
    override fun initDataObserver()  {
        mViewModel.suggestions.observe(this) {
            suggestionAdapter.setData(it)
        }

        // picUrl is set by a successful upload; null or empty shows the placeholder icon, anything
        // else is loaded into the same view by Glide.
        mViewModel.picUrl.observe(this) {
            if(it.isNullOrEmpty()){
                mDataBinding.ivUpload.setImageResource(R.drawable.icon_upload_img)
            }else{
                Glide.with(this).load(it)
                    .into(mDataBinding.ivUpload)
            }
        }

        // An empty or null list hides the whole quick-description area instead of showing an empty
        // tag row.
        mViewModel.quickDescList.observe(this){
            if(it.isNullOrEmpty()){
                mDataBinding.descContainer.visibility=View.GONE
            }else{
                mDataBinding.descContainer.visibility=View.VISIBLE
                mDescAdapter.setData(it)
            }
        }

        // Any emission counts as success: the toast is shown and the screen closes.
        mViewModel.submitSuccess.observe(this){
            ToastUtil.showShort("提交成功")

            finish()
        }

        // Tapping the upload image only fetches the config; each new config rebuilds the OSS
        // client and then asks for storage permission, and the picker opens only once that is
        // granted. Android 13 and newer grant no such permission, and the picker needs none.
        mViewModel.ossConfig.observe(this){
            loadOssConfig()
            requestStoragePermission()
        }
    }

    private fun requestStoragePermission() {
        // Returning the Unit result of openImagePicker both opens the picker and skips the
        // PermissionX request below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return openImagePicker()
        PermissionX.init(this)
            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request { allGranted, grantedList, deniedList ->
                onStoragePermissionResult(allGranted, grantedList, deniedList)
            }
    }

    private fun initAdapters() {
        // Starts with no data; items arrive later via setData in the suggestions observer.
        suggestionAdapter = SuggestionAdapter(R.layout.suggestion_adapter_item_layout, null)
        mDescAdapter = DescAdapter<String>(this)
        val lvDesc = mDataBinding.flowDesc
        // Tag taps on this flow view report the tapped index to onDescTagClick.
        lvDesc.setAdapter(mDescAdapter)
    }

    private fun initListener() {
        mDataBinding.back.setOnClickListener { onBackClick(it) }
        mDataBinding.ivUpload.setOnClickListener{onImageClick(it)}
        // The tapped position becomes the view model's selection before updateSelection runs, then
        // the popup closes.
        suggestionAdapter.setOnItemClickListener { adapter, view, position ->
            mViewModel.selectedIndex=position
            mViewModel.updateSelection()
            popupWindow.dismiss()
        }
        mDescAdapter.setOnTagClickListener {
            onDescTagClick(it)
        }

        mDataBinding.etDesc
            .addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Mirrors the text into the view model and shows its length, e.g. "abcd" gives
                // "4/200".
                override fun afterTextChanged(editable: Editable?) {
                    val value=editable.toString()
                    mViewModel.content=value
                    mDataBinding.tvDescCount.text=value.length.toString()+"/200"
                }
            })

        mDataBinding.etPhone
            .addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Keeps the view model's contact in step with the phone field on every edit.
                override fun afterTextChanged(editable: Editable?) {
                    mViewModel.contact=editable.toString()
                }

            })

        mDataBinding.submit.setOnClickListener{onSubmitClick(it)}
        mDataBinding.suggestionType.setOnClickListener{onSuggestionButtonClick(it)}
    }

    private fun onBackClick(view: View) {
        ClickTracker.trackClick(view)
        finish()
    }

    private fun onImageClick(view: View) {
        ClickTracker.trackClick(view)
        // Only asks for the OSS config; the picker opens later from the ossConfig observer.
        mViewModel.fetchOssConfig()
    }

    private fun onSubmitClick(view: View) {
        ClickTracker.trackClick(view)
        mViewModel.submitInfo()
    }

    private fun onSuggestionButtonClick(view: View) {
        ClickTracker.trackClick(view)
        showSuggestionPopup()
    }

    /**
     * Appends the tapped tag's text directly to the current content with no separator, e.g. "slow"
     * + "crash" gives "slowcrash". setText then fires afterTextChanged, which stores the same text
     * again and refreshes the counter, and setSelection puts the cursor at the end.
     */
    private fun onDescTagClick(index: Int) {
        val sb=StringBuilder()
        sb.append(mViewModel.content)
        sb.append(mViewModel.quickDescList.value?.get(index))
        mViewModel.content=sb.toString()
        mDataBinding.etDesc.setText(mViewModel.content)
        mDataBinding.etDesc.setSelection(mViewModel.content.length)
    }


    private fun openImagePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(intent, imagePickRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, other request codes and results without an intent are ignored.
        if (requestCode == imagePickRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            handleSelectedImage(data)
        }
    }

    /**
     * Tries to turn the picked URI into a file path before uploading. For the media documents
     * provider the id after the colon selects the row, e.g. docId "image:42" gives the selection
     * "_id=42" against external images.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun handleSelectedImage(data: Intent) {
        var imagePath: String? = null
        val uri = data.data?:return

        if (DocumentsContract.isDocumentUri(this,uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri.authority) {
                val id = docId.split(":").toTypedArray()[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority && docId.toLongOrNull() != null) {
                // A numeric download document id is appended to the public downloads URI before
                // querying its data column; other ids ("msf:12", "raw:/...") upload from the URI.
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(docId)
                )
                imagePath = getDataColumn(contentUri, null)
            }
        } else if ("content".equals(uri.scheme)) {
            // Plain content URIs are queried directly, file URIs give their path, and any other
            // scheme leaves the path null.
            imagePath = getDataColumn(uri, null)
        } else if ("file".equals(uri.scheme)) {
            imagePath = uri.path
        }
        // A null path is fine here: upload then reads the picked content through the URI.
        upload(imagePath, uri)
    }


    /**
     * Queries all columns and reads the DATA column of the first row only; it returns null when
     * the URI is null, the query gives no cursor, there are no rows or the column is missing. The
     * cursor is closed whenever one was returned.
     */
    private fun getDataColumn(uri: Uri?, selection: String?): String? {
        var path: String? = null
        val cursor = uri?.let { contentResolver.query(it, null, selection, null, null) }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                if (columnIndex >= 0) path = cursor.getString(columnIndex)
            }
            cursor.close()
        }
        return path
    }

    /**
     * Reads every field from the current ossConfig value, so it must run after that value is set,
     * as the observer ensures. Timeouts are 15 * 1000 = 15000 ms, and the client gets the STS key
     * id, secret and token.
     */
    private fun loadOssConfig() {
        ossCname = mViewModel.ossConfig.value?.cname?:""
        val ossCredentials = OSSStsTokenCredentialProvider(
            mViewModel.ossConfig.value?.accessKeyId,
            mViewModel.ossConfig.value?.accessKeySecret,
            mViewModel.ossConfig.value?.securityToken
        )
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // 连接超时
        conf.socketTimeout = 15 * 1000 // socket超时
        conf.maxErrorRetry = 5 // 错误重试次数
        conf.maxConcurrentRequest = 2 // 最大并发发送量
        oss = OSSClient(this, ossCname, ossCredentials, conf)
        OSSLog.enableLog()
    }

    private fun upload(filePath: String?, uri: Uri) {
        // A random UUID followed by the current millisecond time keeps object names from
        // colliding; the extension is always .jpg whatever the picked file's type. Without a file
        // path the picked content is read through its URI.
        val fileName = UUID.randomUUID().toString() + System.currentTimeMillis() + ".jpg"
        val put = if (filePath != null) PutObjectRequest("example-bucket", fileName, filePath) else PutObjectRequest("example-bucket", fileName, uri)
        put.setProgressCallback { request, currentSize, totalSize ->
            // 仅拼接进度信息，未作输出
            "currentSize: " + currentSize + " totalSize: " + totalSize
        }

        // Results are posted back through runOnUiThread before touching the toast or picUrl,
        // because LiveData.value may only be set on the main thread.
        oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                clientException?.printStackTrace()
                runOnUiThread { ToastUtil.showShort("图片上传失败") }
            }

            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                // The public URL is the cname, a slash and the object name, e.g.
                // "<cname>/<uuid><millis>.jpg"; the cname is read when the upload finishes, not
                // when it starts.
                val url = """${getOssCname()}/$fileName"""
                runOnUiThread { mViewModel.picUrl.value = url }
            }

        })
    }

    /**
     * Only allGranted decides the outcome; a denial that can still be asked again later shows
     * nothing at all.
     */
    private fun onStoragePermissionResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        if (allGranted) {
            openImagePicker()
        }
        if (!allGranted) {
            // 用户拒绝了权限申请且勾选了“以后不再提醒”时，提示用户
            val shouldShow: Boolean = ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            if (!shouldShow) {
                ToastUtil.showShort("未开启该应用存储权限，无法获取图片")
            }
        }
    }

    /**
     * Returns the host last stored by loadOssConfig, or an empty string before any config.
     */
    fun getOssCname(): String {
        return ossCname
    }


    /**
     * Builds a fresh popup on every tap, as wide as the screen minus 24dp and dropped down below
     * the suggestion-type button. Being focusable and outside-touchable, it closes on an outside
     * tap or back press as well as on item selection.
     */
    fun showSuggestionPopup() {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.activity_new_feedback_popupwindow, null)
        popupWindow = PopupWindow(view)
        popupWindow.setAnimationStyle(R.style.ADDialogStyle)
        popupWindow.width = ScreenUtil.getScreenWidth() - SizeUtil.dp2px(24f)
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true

        val rlQuestion = view.findViewById<RecyclerView>(R.id.recycle_question)

        rlQuestion.layoutManager = LinearLayoutManager(this)
        // The same adapter instance moves into each new popup's list, so no reload is needed to
        // show the suggestions again.
        rlQuestion.adapter = suggestionAdapter

        popupWindow.update()
        val position = IntArray(2)
        mDataBinding.suggestionType.getLocationOnScreen(position)
        popupWindow.showAsDropDown(mDataBinding.suggestionType, 0, 0,Gravity.NO_GRAVITY)
    }


}
