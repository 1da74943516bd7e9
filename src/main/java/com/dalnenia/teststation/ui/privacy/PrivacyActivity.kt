/*
 * Shows the first-launch privacy consent screen. The MMKV flag "first", which defaults to true,
 * decides everything: once it is false, onCreate initialises location and goes straight to the
 * splash screen. Otherwise the user can read both agreements in a web view, decline by closing the
 * screen, or accept, which initialises location, stores false and opens the splash screen.
 */
package com.dalnenia.teststation.ui.privacy

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import com.haoge.easyandroid.easy.EasyLog
import com.jaeger.library.StatusBarUtil
import com.lxj.xpopup.core.BasePopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.base.MainApplication
import com.dalnenia.teststation.databinding.ActivityPrivacyBinding
import com.dalnenia.teststation.ui.splash.SplashActivity
import com.dalnenia.teststation.ui.webview.WebviewActivity
import com.tencent.mmkv.MMKV

import me.goldze.mvvmhabit.base.BaseActivity
import me.goldze.mvvmhabit.utils.ScreenUtils

class PrivacyActivity : BaseActivity<ActivityPrivacyBinding, PrivacyViewModel>() {
    private var mPopupView: BasePopupView? = null
    lateinit var list: Array<String>
    lateinit var login : String;
    override fun initParam() {
        super.initParam()
        // The window is made fullscreen before the content is set up, and the screen properties
        // are logged.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        EasyLog.DEFAULT.e("屏幕分辨率-- " + ScreenUtils.getAndroidScreenProperty(this));
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default of true means a fresh install always shows this screen.
        if (!MMKV.defaultMMKV().decodeBool("first", true)) {
            //初始化百度定位
            MainApplication.getInstance().initBaiduLBS()
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        }
    }
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_privacy
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewObservable() {
        super.initViewObservable()
        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar), 0)
        StatusBarUtil.setLightMode(this)
        // Declining closes the screen without touching the flag, so the next launch shows it
        // again.
        binding.tvLeft.setOnClickListener {
            finish()
        }
        // Location is initialised on every tap, but the flag is written and the splash screen
        // opened only while the flag is still true.
        binding.tvRight.setOnClickListener {
            //初始化百度定位
            MainApplication.getInstance().initBaiduLBS()
            if (MMKV.defaultMMKV().decodeBool("first", true)) {
                MMKV.defaultMMKV().encode("first", false);
                val mIntent = Intent(this, SplashActivity::class.java);
                startActivity(mIntent)
                finish()
            }
        }
        binding.btnXieyi.setOnClickListener {
            startActivity(Intent(this@PrivacyActivity, WebviewActivity::class.java).putExtra("url", "http://teststation.example/protocol_user.html"))
        }

        binding.btnXieyiYinsi.setOnClickListener {
            startActivity(Intent(this@PrivacyActivity, WebviewActivity::class.java).putExtra("url", "http://teststation.example/protocol.html"))
        }


    }
}
