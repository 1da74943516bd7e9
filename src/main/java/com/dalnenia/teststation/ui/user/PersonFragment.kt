/*
 * Renders the user profile tab. It loads the stored user record, shows or hides rows based on its
 * fields, wires the rows to their screens and runs an account-cancel flow. initData fills
 * userBean, which initViewObservable reads to decide row visibility; reading the lateinit field
 * before it is set throws. The cancel flow ends in viewModel.logout(), and the fragment then
 * reacts to viewModel.dialogShow: true shows the loading popup, and false sends the user to
 * LoginActivity and closes the host activity.
 */
package com.dalnenia.teststation.ui.user

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.Observable
import com.google.gson.Gson
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.FragmentPersonBinding
import com.dalnenia.teststation.ui.advise.AdviseActivity
import com.dalnenia.teststation.ui.language.LanguageActivity
import com.dalnenia.teststation.ui.login.LoginActivity
import com.dalnenia.teststation.ui.qrcoderecord.QrcodeRecordActivity
import com.dalnenia.teststation.ui.webview.WebviewActivity
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import me.goldze.mvvmhabit.base.BaseFragment
import me.goldze.mvvmhabit.base.Constants
import me.goldze.mvvmhabit.entity.UserBean
import me.goldze.mvvmhabit.utils.AppUtils
import me.goldze.mvvmhabit.utils.SPUtils

class PersonFragment : BaseFragment<FragmentPersonBinding, UserModel>() {
    override fun initData() {
        super.initData()
        // The "{}" default means a missing entry parses to a UserBean whose fields keep their
        // defaults. The visibility checks below then see neither 2 nor 1, so both optional rows
        // are hidden.
        var user = SPUtils.getInstance().getString(Constants.userKey,"{}")
        userBean = Gson().fromJson(user, UserBean::class.java)
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_person
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Built once per view setup and afterwards only shown or dismissed by the dialogShow
        // callback. isDestroyOnDismiss(true) releases it once it is dismissed.
        mPopupView = XPopup.Builder(activity)
            .isDestroyOnDismiss(true)
            .asLoading(resources.getString(R.string.loading))

        // Only users whose type_num is 2 see the binding row that opens QrcodeRecordActivity.
        if (userBean.type_num == 2){
            requireView().findViewById<LinearLayout>(R.id.ll_binding).visibility = View.VISIBLE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_binding).visibility = View.GONE
        }
        // Builds the label from the version string resource, "：", the version code, "-" and the
        // version name. For example, code 12 and name 1.3.0 end the text with "：12-1.3.0".
        requireView().findViewById<TextView>(R.id.tv_version).text =
            resources.getString(R.string.version) + "：" + AppUtils.getVersionCode(
                activity
            )
                .toString() + "-" + AppUtils.getVersionName(
                activity
            )
        requireView().findViewById<LinearLayout>(R.id.ll_binding).setOnClickListener {
            startActivity(Intent(activity, QrcodeRecordActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.ll_advise).setOnClickListener {
            startActivity(Intent(activity, AdviseActivity::class.java))
        }
        binding.btnXieyi.setOnClickListener {
            val next = Intent(activity, WebviewActivity::class.java)
            next.putExtra("url","http://terms.example/protocol_user.html")
            startActivity(next)
        }
        binding.btnXieyiYinsi.setOnClickListener {
            val next = Intent(activity, WebviewActivity::class.java)
            next.putExtra("url","http://terms.example/protocol.html")
            startActivity(next)
        }
        requireView().findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            // Opens a centred confirmation dialog at 80% of the screen width, with the background
            // dimmed at 0.6, that closes when tapped outside. Its four text views are filled from
            // string resources when the dialog binds its view.
            TDialog.Builder(childFragmentManager)
                .setLayoutRes(R.layout.dialog_click)
                .setWidth(600)
                .setHeight(800)
                .setScreenWidthAspect(activity, 0.8f)
                .setScreenHeightAspect(activity, 0.0f)
                .setGravity(Gravity.CENTER)
                .setTag("DialogTest")
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .setDialogAnimationRes(R.style.animate_dialog) //设置dialog动画
                .setOnDismissListener {

                }
                .setOnBindViewListener { viewHolder: BindViewHolder ->
                    viewHolder.setText(R.id.tv_content,resources.getString(R.string.canceling_the_account))
                    viewHolder.setText(R.id.tv_title,resources.getString(R.string.canceling_the_account))
                    viewHolder.setText(R.id.tv_cancel,resources.getString(R.string.later))
                    viewHolder.setText(R.id.tv_confirm,resources.getString(R.string.log_off_now))
                }
                .addOnClickListener(R.id.tv_cancel, R.id.tv_confirm, R.id.tv_title)
                .setOnViewClickListener { viewHolder, view, tDialog ->
                    when (view.id) {
                        R.id.tv_cancel -> {
                            tDialog.dismiss()
                        }
                        // Confirming dismisses the dialog, removes the stored entry under the key
                        // "User" and asks the view model to log out. The dialogShow changes that
                        // follow drive the rest of the flow.
                        R.id.tv_confirm -> {
                            tDialog.dismiss()
                            SPUtils.getInstance().remove("User")
                            viewModel.logout()
                        }
                    }
                }
                .setOnKeyListener { dialog, keyCode, event ->
                    false
                }
                .create()
                .show()

        }
        requireView().findViewById<LinearLayout>(R.id.ll_language).setOnClickListener {
            startActivity(Intent(activity, LanguageActivity::class.java))
        }
        // A long press opens the "/espblufi/BlufiListTest" route. Returning true consumes the
        // gesture, so no ordinary click follows.
        requireView().findViewById<ImageView>(R.id.iv_test).setOnLongClickListener {
            ARouter.getInstance()
                .build("/espblufi/BlufiListTest")
                .navigation();
            return@setOnLongClickListener true
        }

        // The config row, which routes to "/espblufi/BlufiList", is visible only when is_showpw
        // equals 1.
        if (userBean.is_showpw == 1){
            requireView().findViewById<LinearLayout>(R.id.ll_config).visibility = View.VISIBLE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_config).visibility = View.GONE
        }

        requireView().findViewById<LinearLayout>(R.id.ll_config).setOnClickListener {
            ARouter.getInstance()
                    .build("/espblufi/BlufiList")
                    .navigation()

        }

        // This callback runs on every change to dialogShow, so the value set last decides whether
        // the loading popup appears or the user is sent to login.
        viewModel.dialogShow.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (viewModel.dialogShow.get()) {
                    mPopupView?.show()
                } else {
                    // Finishing the host activity after starting login means pressing back from
                    // the login screen does not return to it.
                    startActivity(Intent(activity, LoginActivity::class.java))
                    activity?.finish()
                    mPopupView?.dismiss()
                }
            }
        })

    }

    private var mPopupView: BasePopupView? = null
    lateinit var userBean: UserBean

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
