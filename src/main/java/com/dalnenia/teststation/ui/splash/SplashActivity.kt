/*
 * Shows a full-screen splash with a countdown view, then opens either the login screen or the main
 * screen, depending on whether a stored user entry exists. initViewObservable reads the stored
 * value into login before starting the countdown. The countdown reaching zero and a tap on the
 * countdown view both use that value to pick the next activity. Both then finish the splash, so
 * pressing back from the next screen does not return to it.
 */
package com.dalnenia.teststation.ui.splash

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.haoge.easyandroid.easy.EasyLog
import com.jaeger.library.StatusBarUtil
import com.lxj.xpopup.core.BasePopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.ActivitySplashBinding
import com.dalnenia.teststation.ui.MainActivity
import com.dalnenia.teststation.ui.login.LoginActivity
import kotlinx.android.synthetic.main.activity_splash.*
import me.goldze.mvvmhabit.base.BaseActivity
import me.goldze.mvvmhabit.base.Constants
import me.goldze.mvvmhabit.utils.SPUtils
import me.goldze.mvvmhabit.utils.ScreenUtils
import me.goldze.mvvmhabit.widget.CountDownProgressView

class SplashActivity : BaseActivity<ActivitySplashBinding, SplashViewModel>() {


    override fun initParam() {
        super.initParam()
        // Both arguments are the same flag, so the mask changes only the full-screen bit, hiding
        // the status bar while the splash shows.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        EasyLog.DEFAULT.e("屏幕分辨率-- " + ScreenUtils.getAndroidScreenProperty(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_splash
    }

    /**
     * Holds the stored user string read in initViewObservable. An empty value sends both the
     * countdown handler and the tap handler to LoginActivity; any other value sends them to
     * MainActivity.
     */
    lateinit var login:String
    lateinit var list: Array<String>
    override fun initViewObservable() {
        super.initViewObservable()
        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar), 0)
        StatusBarUtil.setLightMode(this)
        login = SPUtils.getInstance().getString(Constants.userKey)

        countdownProgressView.start()

        countdownProgressView.setProgressListener(object : CountDownProgressView.OnProgressListener{
            override fun onProgress(progress: Int) {
                // Navigation fires only when the reported progress is 0, which marks the end of
                // the countdown. Other progress values are ignored.
                if (progress == 0){

                    if (login.isNullOrEmpty()){
                        startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                        finish()
                    }else{
                        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                        finish()
                    }

                }

            }
        })
        countdownProgressView.setOnClickListener {
            if (login.isNullOrEmpty()){
                startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                finish()
            }else{
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finish()
            }
        }
    }

    private var mPopupView: BasePopupView? = null


    /**
     * Back presses go through the base class's setAppExit instead of closing the splash directly.
     */
    override fun onBackPressed() {
        setAppExit(3, "再次点击退出应用")
    }
}
