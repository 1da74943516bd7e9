/*
 * Shows the user's QR code bindings as a paged list with pull-to-refresh and load-more, and lets
 * each row be unbound through a confirmation dialog. Requests go to the view model through
 * getQrcodeList(page, count), and results come back as changes to uiObservable.dataEnable. That
 * callback reads viewModel.mList and the shared page field to choose between replacing, appending
 * or ending the list. So page must be set before each request, as onResume, onRefresh,
 * onLoadMoreRequested and the bindingEnable callback all do. dialogShow drives a single loading
 * popup that is created once and then reused.
 */
package com.dalnenia.teststation.ui.qrcoderecord

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.databinding.Observable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaeger.library.StatusBarUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.ActivityQrcodeRecordBinding
import com.dalnenia.teststation.ui.qrcodeadd.QrcodeAddActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import me.goldze.mvvmhabit.base.BaseActivity
import me.goldze.mvvmhabit.entity.QrcodeBean

class QrcodeRecordActivity : BaseActivity<ActivityQrcodeRecordBinding, QrcodeRecordViewModel>(), BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    //条目数据
    lateinit var mAdapter:BaseQuickAdapter<QrcodeBean, BaseViewHolder>

    private var mPopupView: BasePopupView? = null   //加载中Dialog
    /**
     * Zero-based page index shared by every request path and read by the dataEnable callback to
     * decide whether results replace or extend the list.
     */
    var page = 0    //列表刷新加载页数
    /**
     * Page size passed with each request except in onResume, which passes the literal 20.
     */
    var count = 20  //列表单页显示条数

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_qrcode_record
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
    }

    override fun onResume() {
        super.onResume()
        // Resetting page here makes the next dataEnable callback replace the list rather than
        // append to it, so coming back from QrcodeAddActivity shows a fresh first page.
        page = 0
        viewModel.getQrcodeList(0, 20)  //请求二维码列表
    }

    override fun initViewObservable() {
        super.initViewObservable()
        StatusBarUtil.setColor(this, android.graphics.Color.WHITE, 1)
        StatusBarUtil.setLightMode(this)
        binding.tvLeft.setOnClickListener{
            finish()
        }
        binding.tvRight.setOnClickListener {
            startActivity(Intent(this, QrcodeAddActivity::class.java))
        }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        // Each row shows its code and IMEI, and its unbind button opens a confirmation dialog
        // carrying that row's values; a null item leaves the row unbound.
        mAdapter = object : BaseQuickAdapter<QrcodeBean, BaseViewHolder>(R.layout.item_qrcode) {
            override fun convert(helper: BaseViewHolder, item: QrcodeBean?) {
                item?.let {
                    helper.setText(R.id.tv_qrcode, "二维码编号：" + item.qrcode)
                    helper.setText(R.id.tv_imei, "设备IMEI码：" + item.IMEI)
                    helper.setOnClickListener(R.id.btn_unbinding) { useTDialog(item.IMEI, item.qrcode) }
                }
            }
        }
        binding.refreshLayout.setOnRefreshListener(this)
        mAdapter.setOnLoadMoreListener(this, findViewById<RecyclerView>(R.id.recyclerView))
        mAdapter.setEmptyView(R.layout.loading_view)
        // With a preload number of 1, load-more is requested when one item is left before the end
        // of the list.
        mAdapter.setPreLoadNumber(1)
        mAdapter.openLoadAnimation()
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)      //缩放进入动画效果
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter

        //viewmodel监听dataEnable，数据获取后更新列表状态
        viewModel.uiObservable.dataEnable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // A null list on page 0 clears the adapter and swaps the loading_view set earlier for
                // the empty layout; on a later page it ends loading.
                if (viewModel.mList.get() == null && page > 0) {
                    mAdapter.loadMoreEnd()
                    return
                }
                if (viewModel.mList.get() == null) {     //无数据时显示空布局
                    mAdapter.setNewData(viewModel.mList.get())
                    mAdapter.setEmptyView(R.layout.empty_view)
                    return
                }
                // This cannot be null here, since both null cases returned above.
                var list = viewModel.mList.get()!!
                // Example: page 0 with 20 items replaces the list; page 2 with 5 items appends
                // them and reopens load-more; page 2 with an empty list marks the end.
                if (page == 0) {
                    mAdapter.setNewData(list)
                    // Turns load-more off when the first page does not fill the screen, so a short
                    // list never asks for page 1.
                    mAdapter.disableLoadMoreIfNotFullPage()
                } else if (list.size > 0) {
                    mAdapter.addData(list)
                    mAdapter.loadMoreComplete()
                } else {
                    mAdapter.loadMoreEnd()
                }
            }
        })

        //viewmodel监听bindingEnable，值变化时重新请求列表数据
        viewModel.uiObservable.bindingEnable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Starting again at page 0 makes the next result replace the whole list instead of
                // being appended.
                page = 0
                viewModel.getQrcodeList(page, count)  //请求二维码列表
            }
        })

        viewModel.uiObservable.dialogShow.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (viewModel.uiObservable.dialogShow.get()) {
                    // The popup is built only on its first show and reused after that; the dismiss
                    // branch does nothing while it is still null.
                    if (mPopupView == null) {
                        mPopupView = XPopup.Builder(this@QrcodeRecordActivity)
                                .asLoading(this@QrcodeRecordActivity.resources.getString(R.string.loading))
                                .show()
                    } else mPopupView?.show()
                } else {
                    mPopupView?.dismiss()
                }
            }
        })
    }

    //加载更多
    override fun onLoadMoreRequested() {
        mAdapter.loadMoreComplete()
        mAdapter.loadMoreEnd()
        // Page is advanced before the request so that the dataEnable callback sees page > 0 and
        // appends the result.
        page++
        viewModel.getQrcodeList(page, count)
    }

    //下拉刷新
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 0
        viewModel.getQrcodeList(page, count)  //请求二维码列表
        // The refresh indicator is closed after a fixed 1000 ms, whenever the response arrives,
        // and resetNoMoreData clears any earlier end-of-list state on the footer.
        findViewById<RecyclerView>(R.id.recyclerView).postDelayed({
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.resetNoMoreData()
        }, 1000)
    }

    /**
     * Always returns true. Confirm passes this row's imei and qrcode to qrcodeUnbinding, while
     * cancel only dismisses the dialog.
     */
    fun useTDialog(imei:String?, qrcode: String?): Boolean {
        TDialog.Builder(supportFragmentManager)
                .setLayoutRes(R.layout.dialog_common)
                .setScreenWidthAspect(this, 0.8f)   //屏幕宽度的比例
                .setScreenHeightAspect(this, 0.4f)  //屏幕高度的比例
                .setGravity(Gravity.CENTER) //设置布局的显示位置
                .setTag("DialogTest")
                .setDimAmount(0.6f) //设置背景透明度
                .setCancelableOutside(true)//外部点击取消
                .setDialogAnimationRes(R.style.animate_dialog) //设置弹窗动画
                .setOnDismissListener { dialog -> }//dialog dismiss监听
                .setOnBindViewListener { viewHolder: BindViewHolder ->
                    viewHolder.setText(R.id.tv_content,"确定要解除绑定吗？")
                    viewHolder.setText(R.id.tv_title, "解绑提醒！")
                    viewHolder.setText(R.id.tv_confirm, "立即解绑")
                    viewHolder.setText(R.id.tv_cancel, "稍后再说")
                } //绑定view事件
                .addOnClickListener(R.id.tv_cancel, R.id.tv_confirm, R.id.tv_title) //OnClickListener 设置点击事件监听
                .setOnViewClickListener { viewHolder: BindViewHolder?, view: View, tDialog: TDialog? ->
                    when (view.id) {
                        R.id.tv_cancel -> {
                            tDialog!!.dismiss()
                        }
                        R.id.tv_confirm -> {
                            // The dialog only starts the unbind request. Any reload of the list
                            // afterwards depends on the view model's observables.
                            viewModel.qrcodeUnbinding(imei, qrcode)
                            tDialog!!.dismiss()
                        }
                    }
                }
                .setOnKeyListener { dialog, keyCode, event -> false } //监听返回键事件
                .create()
                .show()
        return true
    }
}
