/*
 * Runs the login screen: a phone field that autocompletes from previously saved numbers, a
 * password field, and an agreement checkbox that must be ticked before the view model's login is
 * called. Other taps open the two agreement pages in a web view, or move to the password-recovery
 * or registration screen and close this one. The view model drives the rest through two
 * observables: any change to finishStatus opens the main screen, and dialogShow shows or hides one
 * reused loading popup.
 */
package com.dalnenia.teststation.ui.login

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log

import androidx.databinding.Observable

import com.gyf.immersionbar.ImmersionBar
import com.haoge.easyandroid.easy.EasyToast
import com.jaeger.library.StatusBarUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.ActivityLoginBinding
import com.dalnenia.teststation.ui.MainActivity
import com.dalnenia.teststation.ui.forgetpwd.ForgetPwdActivity
import com.dalnenia.teststation.ui.register.RegisterActivity
import com.dalnenia.teststation.ui.webview.WebviewActivity
import com.tbruyelle.rxpermissions.RxPermissions
import com.vector.update_app.UpdateAppBean
import com.vector.update_app.UpdateDialogFragment

import kotlinx.android.synthetic.main.activity_login.*

import me.goldze.mvvmhabit.base.BaseActivity
import me.goldze.mvvmhabit.utils.SPUtils

import rx.functions.Action1

class LoginActivity : BaseActivity<ActivityLoginBinding, LoginViewModel>() {
    /**
     * Loading popup built on the first dialogShow that is true and reused after that, so at most
     * one instance exists; until then it is null, which is why dismissal uses a safe call.
     */
    private var mPopupView: BasePopupView? = null
    /**
     * Autocomplete entries for the phone field, filled in initViewObservable; reading it before
     * that throws because it is lateinit.
     */
    lateinit var list:Array<String>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this).init()

        checkVersion()
    }

    fun showDialogFragment(mUpdateApp: UpdateAppBean) {
        val bundle = Bundle()
        bundle.putSerializable("update_dialog_values", mUpdateApp)
        val fragment = UpdateDialogFragment()
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, "dialog")
    }


    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_login
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewObservable() {
        // The "phones" preference holds numbers as one comma-separated string, so "x,y" yields the
        // two entries x and y; nothing is trimmed, so spaces around commas stay inside the
        // entries.
        val split = SPUtils.getInstance().getString("phones", "").split(",")
        list = split.toTypedArray()
        et_phone.setStartAtSymbol("1")
        et_phone.setAutoCompleteList(list)

        super.initViewObservable()
        StatusBarUtil.setColor(this, Color.WHITE, 1)
        StatusBarUtil.setLightMode(this)
        // Login only proceeds while the agreement box is ticked; otherwise a toast asks for
        // agreement and nothing is sent. Both fields are passed as typed.
        binding.btnLogin.setOnClickListener { //登陆
            if (binding.cb.isChecked) {
                viewModel.login(et_phone.text.toString(), et_password.text.toString())
            } else {
                EasyToast.DEFAULT.show(resources.getString(R.string.Please_agree_to_the_user_privacy_agreement_first))
            }
        }

        binding.btnXieyi.setOnClickListener {
            startActivity(Intent(this@LoginActivity, WebviewActivity::class.java).putExtra("url", "http://teststation.example/protocol_user.html"))
        }

        binding.btnXieyiYinsi.setOnClickListener {
            startActivity(Intent(this@LoginActivity, WebviewActivity::class.java).putExtra("url", "http://teststation.example/protocol.html"))
        }

        binding.tvForget.setOnClickListener { // 忘记密码
            startActivity(Intent(this@LoginActivity, ForgetPwdActivity::class.java))
            // finish() takes the login screen off the back stack, so backing out of the next
            // screen does not return here.
            finish()
        }
        binding.tvRegister.setOnClickListener { // 注册
            startActivity(Intent(this@LoginActivity, RegisterActivity::class.java))
            finish()
        }
        // The row and the service label both toggle the same checkbox, so tapping either one flips
        // its state just as tapping the box would.
        binding.rlCb.setOnClickListener {
            if (binding.cb.isChecked){
                binding.cb.isChecked =false
            }else{
                binding.cb.isChecked =true
            }
        }
        binding.llService.setOnClickListener {
            if (binding.cb.isChecked){
                binding.cb.isChecked =false
            }else{
                binding.cb.isChecked =true
            }
        }
        //登录完成后进入主页
        viewModel.finishStatus.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                finish()
            }
        })
        //显示Dialog
        viewModel.dialogShow.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // true shows the popup, building it on first use; false dismisses it only if it
                // was ever built.
                if (viewModel.dialogShow.get()) {
                    if (mPopupView == null) {
                        mPopupView= XPopup.Builder(this@LoginActivity).asLoading(resources.getString(R.string.loading)).show()
                    }else{
                        mPopupView?.show()
                    }

                } else {
                    mPopupView?.dismiss()
                }
            }
        })
    }

    /**
     * Back does not simply close the screen; it is routed through setAppExit with 3 and the
     * sign-out message.
     */
    override fun onBackPressed() {
        setAppExit(3,resources.getString(R.string.signout_tip))
    }

    private fun checkPerm() {
        // Requests the five permissions together and gets one combined result; on a denial it
        // calls itself again, so the prompt repeats until every permission is granted. A null
        // result throws at the !! check.
        RxPermissions.getInstance(this).request(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(object : Action1<Boolean?> {
                    override fun call(aBoolean: Boolean?) {
                        if (aBoolean!!) {
                            Log.e("permissions", "android.permission.READ_CALENDAR：获取成功")
                        } else {
                            Log.e("permissions", "android.permission.READ_CALENDAR：获取失败")
                            checkPerm()
                        }
                    }
                })
    }

    fun checkVersion() {
    }
}
