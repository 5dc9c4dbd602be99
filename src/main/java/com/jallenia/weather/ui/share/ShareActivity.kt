package com.jallenia.weather.ui.share

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.csxc.safeweather.R
import com.jallenia.base.base.BaseViewModel
import com.jallenia.weather.AdActivityHost
import unnamed.ActivityShareBinding
import unnamed.ActivityUtils
import unnamed.ClickTracker

/**
 * Shows the picture of the screen that ActivityUtils.prepareShare took just before this screen
 * was started, and hands it to the apps that can share an image.
 */
class ShareActivity : AdActivityHost<BaseViewModel<*>, ActivityShareBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_share

    override fun initView() {
        findViewById<View>(com.jallenia.base.R.id.ivBack).setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
        findViewById<TextView>(com.jallenia.base.R.id.tvTitle).text = "分享"
        mDataBinding.btnShare.setOnClickListener {
            ClickTracker.trackClick(it)
            share()
        }
    }

    override fun initDataObserver() {}

    override fun loadData() {
        val image = ActivityUtils.shareImage(this)
        if (image.exists()) {
            mDataBinding.ivScreenshot.setImageBitmap(BitmapFactory.decodeFile(image.path))
        }
    }

    private fun share() {
        val image = ActivityUtils.shareImage(this)
        if (!image.exists()) return
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", image)
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(send, "分享到"))
    }
}
