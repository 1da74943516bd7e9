/*
 * Runs the registration screen: it sends the form to RegisterViewModel only once the agreement
 * checkbox is ticked. It then reacts to two observable fields on the view model. dialogShow shows
 * or hides one reusable loading popup. A change in finishStatus moves the user on to MainActivity.
 * Back always leads to LoginActivity.
 */
package com.dalnenia.teststation.ui.register

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.EditText
import androidx.databinding.Observable
import com.haoge.easyandroid.easy.EasyToast
import com.jaeger.library.StatusBarUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.ActivityRegisterBinding
import com.dalnenia.teststation.ui.MainActivity
import com.dalnenia.teststation.ui.login.LoginActivity
import com.dalnenia.teststation.ui.webview.WebviewActivity
import me.goldze.mvvmhabit.base.BaseActivity

class RegisterActivity : BaseActivity<ActivityRegisterBinding, RegisterViewModel>() {

    /**
     * Built on the first true value of dialogShow and kept afterwards, so later loads reuse this
     * one instance; it stays null until that first show.
     */
    private var mPopupView:BasePopupView? = null

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_register
    }

    override fun initViewObservable() {
        super.initViewObservable()
        StatusBarUtil.setColor(
            this@RegisterActivity, Color.WHITE, 1
        )
        StatusBarUtil.setLightMode(this@RegisterActivity)
        // The checkbox is a gate: while it is unticked, a toast appears and register is never
        // called.
        binding.btnLogin.setOnClickListener {
            if (!binding.cb.isChecked) {
                EasyToast.DEFAULT.show(
                    resources.getString(
                        R.string.Please_agree_to_the_user_privacy_agreement_first
                    )
                )
                return@setOnClickListener
            }
            // Field contents are passed as they are, including empty strings; no length or match
            // check happens here.
            viewModel.register(
                binding.etPhone.text.toString(),
                findViewById<EditText>(R.id.et_password).text.toString(),
                findViewById<EditText>(R.id.et_password_cfm).text.toString()
            )
        }
        binding.btnXieyi.setOnClickListener {
            val intent = Intent(this, WebviewActivity::class.java)
            intent.putExtra("url","http://docs.example/protocol_user.html")
            startActivity(intent)
        }
        binding.btnXieyiYinsi.setOnClickListener {
            val intent = Intent(this, WebviewActivity::class.java)
            "http://docs.example/protocol.html".also { intent.putExtra("url", it) }
            startActivity(intent)
        }
        // Tapping the surrounding row or the service text flips the checkbox too, so the box does
        // not have to be hit exactly.
        binding.rlCb.setOnClickListener {
            if (binding.cb.isChecked) binding.cb.isChecked =
                false else binding.cb.isChecked = true
        }
        binding.llService.setOnClickListener {
            if (binding.cb.isChecked) binding.cb.isChecked =
                false else binding.cb.isChecked = true
        }

        // Any change notification moves on, whatever the new value is: MainActivity starts, and
        // this screen finishes so that back does not return to it.
        viewModel.finishStatus.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                startActivity(Intent(this@RegisterActivity, MainActivity::class.java))
                finish()
            }
        })
        viewModel.dialogShow.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (viewModel.dialogShow.get()) {
                    if (mPopupView == null) {
                        mPopupView = XPopup.Builder(this@RegisterActivity)
                            .asLoading(resources.getString(R.string.loading))
                            .show()
                    } else {
                        mPopupView?.show()
                    }

                } else {
                    mPopupView?.dismiss()
                }
            }
        })
    }

    /**
     * Back opens LoginActivity explicitly and finishes, instead of returning to whatever activity
     * lies below in the task.
     */
    override fun onBackPressed() {
        startActivity(Intent(this@RegisterActivity, LoginActivity::class.java))
        finish()
    }

}
