/*
 * Shows a simpler user tab. initData reads the stored user JSON into userBean and applies
 * immersive bar styling to this fragment. initViewObservable then fills the version label and
 * makes the binding row open QrcodeRecordActivity.
 */
package com.dalnenia.teststation.ui.user

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.FragmentUserBinding
import com.dalnenia.teststation.ui.qrcoderecord.QrcodeRecordActivity
import me.goldze.mvvmhabit.base.BaseFragment
import me.goldze.mvvmhabit.base.Constants
import me.goldze.mvvmhabit.entity.UserBean
import me.goldze.mvvmhabit.utils.AppUtils
import me.goldze.mvvmhabit.utils.SPUtils
import me.goldze.mvvmhabit.widget.headerwave.HeaderWaveHelper

class UserFragment : BaseFragment<FragmentUserBinding, UserModel>() {
    lateinit var userBean: UserBean
    override fun initData() {
        super.initData()
        // Reads the same stored key as PersonFragment, but falls back to an empty string instead
        // of "{}".
        var user = SPUtils.getInstance().getString(Constants.userKey,"")
        userBean = Gson().fromJson(user, UserBean::class.java)
        ImmersionBar.with(this).init();
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_user
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The label is a fixed prefix followed by the version code, "-" and the version name. For
        // example, code 12 and name 1.3.0 end the text with "12-1.3.0".
        requireView().findViewById<TextView>(R.id.tv_version).text =
            "当前版本：" + AppUtils.getVersionCode(activity).toString() + "-" + AppUtils.getVersionName(
                activity
            )
        requireView().findViewById<LinearLayout>(R.id.ll_binding).setOnClickListener {
            startActivity(Intent(activity, QrcodeRecordActivity::class.java))
        }
    }

    lateinit var mHeaderWaveHelper: HeaderWaveHelper
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }



}
