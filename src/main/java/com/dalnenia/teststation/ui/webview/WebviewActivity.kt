/*
 * Shows a web page in a WebView, taking the address from the launching intent's "url" extra or
 * keeping the default in webString. initData must run before initViewObservable, because the
 * latter configures the WebView and loads webString straight away. The back text, the hardware
 * back key and the nested client share navigation: the back text and back key first ask the
 * WebView for history before leaving the activity. The chrome client drives the progress bar and
 * turns page alert and confirm calls into native dialogs, while the nested client decides where
 * each clicked link goes.
 */
package com.dalnenia.teststation.ui.webview

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.gyf.immersionbar.ImmersionBar
import com.jaeger.library.StatusBarUtil
import com.lxj.xpopup.core.BasePopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.ActivityWebviewBinding

import java.util.HashMap

import me.goldze.mvvmhabit.base.BaseActivity

class WebviewActivity : BaseActivity<ActivityWebviewBinding, WebviewViewModel>() {
    private var mPopupView: BasePopupView? = null
    var isFirstLoad: Boolean = false
    /**
     * Default address, replaced in initData only when the intent carries a non-empty url extra.
     */
    var webString = "https://www.baidu.com"
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_webview
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        var bundle = intent.extras
        val s = bundle?.getString("url")
        // TextUtils.isEmpty treats null and "" alike, so a missing bundle, a missing key or an
        // empty string keeps the default, and the !! below is only reached with a non-null value.
        if (!TextUtils.isEmpty(s)) {
            webString = s!!;
        }
        ImmersionBar.with(this).init();
    }

    override fun initViewObservable() {
        super.initViewObservable()
        StatusBarUtil.setColor(this, Color.WHITE, 1)
        StatusBarUtil.setLightMode(this)
        // Steps back through WebView history while there is any, so only a press on the first page
        // closes the activity.
        findViewById<TextView>(R.id.tv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (findViewById<WebView>(R.id.webview).canGoBack()) {
                    findViewById<WebView>(R.id.webview).goBack()
                } else {
                    finish()
                }
            }
        })
        findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webview).settings.allowFileAccessFromFileURLs = false
        findViewById<WebView>(R.id.webview)
            .setLayerType(View.LAYER_TYPE_HARDWARE, null)
        if (Build.VERSION.SDK_INT >= 17) {
            findViewById<WebView>(R.id.webview).settings.mediaPlaybackRequiresUserGesture = false
        }
        if (Build.VERSION.SDK_INT >= 21) {
            findViewById<WebView>(R.id.webview).settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        findViewById<WebView>(R.id.webview).settings.useWideViewPort = true
        findViewById<WebView>(R.id.webview).settings.loadWithOverviewMode = true
        // LOAD_NO_CACHE sends every load to the network instead of using the HTTP cache.
        findViewById<WebView>(R.id.webview).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        findViewById<WebView>(R.id.webview).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.webview).settings.databaseEnabled = true
        findViewById<WebView>(R.id.webview).loadUrl(webString)
        Log.e("webview", webString)
        findViewById<WebView>(R.id.webview)
            .setWebChromeClient(object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // Progress runs from 0 to 100. At 100 the bar is set to GONE and no code here
                    // shows it again, so later page loads in this activity show no progress.
                    if (newProgress == 100) {
                        findViewById<ProgressBar>(R.id.pbWebView).visibility = View.GONE
                    } else {
                        findViewById<ProgressBar>(R.id.pbWebView).setProgress(newProgress)
                    }
                }

                override fun onJsAlert(
                    view: WebView,
                    url: String,
                    message: String,
                    result: JsResult
                ): Boolean {
                    // Returning true tells WebView the alert is handled here. The page waits until
                    // result.confirm() is called, which only the OK button does, and
                    // setCancelable(false) stops the dialog from closing without that answer.
                    AlertDialog.Builder(this@WebviewActivity)
                        .setTitle("JsAlert")
                        .setMessage(message)
                        .setPositiveButton("OK") { dialog, which -> result.confirm() }
                        .setCancelable(false)
                        .show()
                    return true
                }

                override fun onJsConfirm(
                    view: WebView,
                    url: String,
                    message: String,
                    result: JsResult
                ): Boolean {
                    // OK makes the page's confirm() return true through result.confirm(), and
                    // Cancel makes it return false through result.cancel(). The dialog cannot be
                    // closed any other way.
                    AlertDialog.Builder(this@WebviewActivity)
                        .setTitle("JsConfirm")
                        .setMessage(message)
                        .setPositiveButton(
                            "OK"
                        ) { dialog, which -> result.confirm() }
                        .setNegativeButton("Cancel") { dialog, which -> result.cancel() }
                        .setCancelable(false)
                        .show()
                    return true
                }
            })
        findViewById<WebView>(R.id.webview).setWebViewClient(webViewClient())
    }

    /**
     * 使用WebView的页面中点击按钮返回，方法如下：
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //当点击的是返回键且WebView可以返回的时候，是WebView自己的后退
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<WebView>(R.id.webview).canGoBack()) {
            //判断当前WebView所在页面URL
            val url = findViewById<WebView>(R.id.webview).url
            //当前页面是物联卡详情页时，不在WebView内后退
            if (url!!.contains("http://portal.example/index/iotcard/show")) {
                //继续返回的键事件
                return super.onKeyDown(keyCode, event)
            } else {
                //自己的后退事件
                findViewById<WebView>(R.id.webview).goBack()
                // Consuming the key keeps the default back handling from finishing the activity.
                return true
            }
        }
        // Any other key, or back with no WebView history, falls through to the default handling.
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Handles every link the page navigates to. Links with a non-web scheme are handed to other
     * apps, and web links are loaded again in the same view.
     */
    private class webViewClient() : WebViewClient() {
        var isFirstLoad: Boolean = false
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.e("shouldOverrideUrl", url)

            // 非 http: https: 开头的链接交给外部应用处理（Intent.ACTION_VIEW）
            try {
                // If no app resolves the ACTION_VIEW intent, startActivity throws, and the catch
                // below returns false.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    ContextCompat.startActivity(
                        view.context,
                        Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                        null
                    )
                } else {
                    val hashMap = HashMap<String, String>()
                    // Only URLs containing this host string are reloaded with an added Referer
                    // header. All other web URLs load without extra headers.
                    if (url.contains("wx.tenpay.com")) {
                        hashMap["Referer"] = "http://portal.example"
                        view.loadUrl(url, hashMap)
                    } else {
                        view.loadUrl(url);
                    }
                }
                // True means this client has taken the navigation itself, either by launching
                // another app or by calling loadUrl.
                return true
            } catch (e: Exception) {
                // False lets WebView try to load the URL itself, so a link that failed to launch
                // or load is passed back to the view.
                return false
            }
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            // Code, description and URL are logged joined together with no separator.
            Log.e("onReceivedError", "${errorCode}${description}${failingUrl}")
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) {
            Log.e("onReceivedSslError", "${error}")
        }

    }
}
