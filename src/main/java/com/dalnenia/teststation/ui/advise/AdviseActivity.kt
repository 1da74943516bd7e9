/*
 * Lets the user type advice text and submit it through the view model, rejecting empty input. The
 * activity watches the view model's dialogShow flag: true shows a loading popup, while false
 * dismisses it and, once viewModel.sent is set, locks the save button. The callback for that flag
 * is registered in initViewObservable and kept in a field so onDestroy can remove it. The popup is
 * built on first use and reused for later shows.
 */
package com.dalnenia.teststation.ui.advise

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.Button
import androidx.databinding.Observable
import com.gyf.immersionbar.ImmersionBar
import com.haoge.easyandroid.easy.EasyToast
import com.jaeger.library.StatusBarUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.ActivityAdviseBinding
import me.goldze.mvvmhabit.base.BaseActivity

class AdviseActivity : BaseActivity<ActivityAdviseBinding,AdviseViewModel>() {

    /**
     * Null until dialogShow first turns true; after that the same popup is shown and dismissed
     * again rather than rebuilt.
     */
    private var mPopupView: BasePopupView? = null
    /**
     * Holds the exact callback instance registered below, which removeOnPropertyChangedCallback
     * needs in order to detach it.
     */
    private var dialogCallback: Observable.OnPropertyChangedCallback? = null
    private val mInFlater: LayoutInflater by lazy {
        LayoutInflater.from(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //状态栏 沉浸
        ImmersionBar.with(this).init()
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_advise
    }

    // Data binding variable id of the view model
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        StatusBarUtil.setColor(this,Color.WHITE,1)
        StatusBarUtil.setLightMode(this)

        val btn_save = findViewById<Button>(R.id.btn_save)
        btn_save.setOnClickListener {
            val content = binding.edContent.text.toString()
            // isEmpty only rejects zero-length text, so input such as two spaces still reaches
            // viewModel.advise.
            if (TextUtils.isEmpty(content)){
                EasyToast.DEFAULT.show(resources.getString(R.string.content_tip))
                return@setOnClickListener
            }
            viewModel.advise(content)

        }

        viewModel.dialogShow.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable, propertyId: Int
            ) {
                // Reads the current flag value instead of using propertyId, so every notification
                // brings the popup back in line with dialogShow.
                if (viewModel.dialogShow.get()){
                    if(mPopupView==null){
                        mPopupView = XPopup.Builder(this@AdviseActivity).asLoading(resources.getString(R.string.loading)).show()
                    }else{
                        mPopupView?.show()
                    }

                }else{
                    // Hiding the dialog after the server took the advice also disables and grays the
                    // save button, and no line in this class turns it back on, so only one
                    // submission goes through per screen; after a failure the user can send again.
                    if (viewModel.sent) {
                        binding.btnSave.isEnabled = false
                        binding.btnSave.setBackgroundColor(resources.getColor(R.color.gray))
                    }
                    // When no popup was ever built, the null check skips dismissal.
                    mPopupView?.dismiss()
                }
            }
        }.also { dialogCallback = it })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
    override fun onDestroy() {
        // Detaches the listener so later dialogShow changes no longer reach this destroyed
        // activity's views.
        dialogCallback?.let { viewModel.dialogShow.removeOnPropertyChangedCallback(it) }
        super.onDestroy()
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

}
