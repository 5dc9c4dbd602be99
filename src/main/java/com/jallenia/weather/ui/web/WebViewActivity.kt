package com.jallenia.weather.ui.web

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.jallenia.base.base.BaseViewModel
import com.jallenia.weather.AdActivityHost
import com.csxc.safeweather.R
import unnamed.ActivityWebviewBinding
import unnamed.ClickTracker

/**
 * Shows the web page given as the "url" extra (agreements, policies, member terms), with the
 * page's title in the title bar. Back goes back in the page's history first.
 */
class WebViewActivity : AdActivityHost<BaseViewModel<*>, ActivityWebviewBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_webview

    override fun initView() {
        val title = findViewById<TextView>(com.jallenia.base.R.id.tvTitle)
        findViewById<android.view.View>(com.jallenia.base.R.id.ivBack).setOnClickListener {
            ClickTracker.trackClick(it)
            finish()
        }
        mDataBinding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, pageTitle: String?) {
                    title.text = pageTitle
                }
            }
        }
    }

    override fun initDataObserver() {}

    override fun loadData() {
        intent.getStringExtra("url")?.let { mDataBinding.webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        if (mDataBinding.webView.canGoBack()) {
            mDataBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        mDataBinding.webView.destroy()
        super.onDestroy()
    }
}
