/*
 * Sends the phone number, password and confirmation to the view model's forgetpwd. Two observed
 * fields drive the rest of the screen: any change of finishStatus opens the login screen and
 * closes this one, and dialogShow shows or hides a loading popup.
 */
package com.dalnenia.teststation.ui.forgetpwd

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.databinding.Observable
import com.jaeger.library.StatusBarUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.ActivityForgetPwdBinding
import com.dalnenia.teststation.ui.login.LoginActivity
import kotlinx.android.synthetic.main.activity_forget_pwd.*
import me.goldze.mvvmhabit.base.BaseActivity

class ForgetPwdActivity : BaseActivity<ActivityForgetPwdBinding, ForgetPwdViewModel>(){
        private var mPopupView: BasePopupView? = null
    // Kept so that onDestroy can take them off the view model, which outlives a recreated screen
    private lateinit var finishCallback: Observable.OnPropertyChangedCallback
    private lateinit var dialogCallback: Observable.OnPropertyChangedCallback
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_forget_pwd
    }
    override fun initVariableId(): Int {
        return BR.viewModel
    }
    override fun initViewObservable() {
        super.initViewObservable()
        StatusBarUtil.setColor(this,Color.WHITE,1)
        StatusBarUtil.setLightMode(this);
        binding.btnLogin.setOnClickListener{
            // The phone number is read through the binding and the two passwords through synthetic
            // view ids; all three are passed as plain strings.
            viewModel.forgetpwd(binding.etPhone.text.toString(),et_password.text.toString(),et_password_cfm.text.toString())
        }
        viewModel.finishStatus.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            // Fires on any notification, whatever value finishStatus now holds.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                startActivity(Intent(this@ForgetPwdActivity, LoginActivity::class.java))
                finish()
            }
        }.also { finishCallback = it })
        viewModel.dialogShow.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel.dialogShow.get()) {
                    // The popup is built and shown on the first true and reused after that; a
                    // false dismisses it if it exists.
                    if (mPopupView == null) {
                        mPopupView = XPopup.Builder(this@ForgetPwdActivity)
                            .asLoading(resources.getString(R.string.loading)) //加载框还可以自己自定义什么的
                            .show()
                    } else {
                        mPopupView?.show()
                    }
                } else {
                    mPopupView?.dismiss()
                }
            }
        }.also { dialogCallback = it })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both fields are lateinit, so this relies on initViewObservable having run first.
        viewModel.finishStatus.removeOnPropertyChangedCallback(finishCallback)
        viewModel.dialogShow.removeOnPropertyChangedCallback(dialogCallback)
    }

    /**
     * Back always opens the login screen and closes this one, the same as a finished reset.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }
}
