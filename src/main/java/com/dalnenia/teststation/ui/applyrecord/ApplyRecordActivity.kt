/*
 * Lists the bind applications in a pull-to-refresh RecyclerView. onResume and each pull call
 * deviceApplyList(0, 999) on the view model. The view model signals the result through
 * uiObservable.dataEnable, whose callback ends the refresh and hands mList's data to the adapter.
 * The approve and refuse buttons call deviceBindingCheck with the row's id.
 */
package com.dalnenia.teststation.ui.applyrecord

import android.os.Bundle
import androidx.databinding.Observable
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.ActivityApplyRecordBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import me.goldze.mvvmhabit.base.BaseActivity
import me.goldze.mvvmhabit.entity.DeviceApplyBean

/**
 * The bind applications for the user's devices. A pending one ("0") can be approved (status 1) or
 * refused (status 2).
 */
class ApplyRecordActivity : BaseActivity<ActivityApplyRecordBinding, ApplyRecordViewModel>(), OnRefreshListener {

    lateinit var mAdapter: BaseQuickAdapter<DeviceApplyBean, BaseViewHolder>

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_apply_record
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onResume() {
        super.onResume()
        viewModel.deviceApplyList(0, 999)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        binding.tvLeft.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = object : BaseQuickAdapter<DeviceApplyBean, BaseViewHolder>(R.layout.item_apply_record) {
            override fun convert(helper: BaseViewHolder, item: DeviceApplyBean?) {
                // A null row is left as it was.
                item ?: return
                helper.setText(R.id.tv_name, getString(R.string.apply_record_applicant, item.applyman.name, item.applyman.phone))
                helper.setText(R.id.tv_dev_sn, getString(R.string.apply_record_dev_sn, item.dev_sn))
                helper.setText(R.id.tv_remark, getString(R.string.apply_record_remark, item.remark))
                helper.setText(R.id.tv_status, getString(when (item.status) {
                    "1" -> R.string.apply_record_agreed
                    "2" -> R.string.apply_record_refused
                    else -> R.string.apply_record_pending
                }))
                // setGone shows the buttons only for "0", so a status such as "3" shows the
                // pending text but offers no buttons.
                helper.setGone(R.id.ll_check, item.status == "0")
                // The listeners are set again on every bind, so a recycled row acts on the item it
                // now shows.
                helper.setOnClickListener(R.id.btn_agree) { viewModel.deviceBindingCheck(item.id, 1) }
                helper.setOnClickListener(R.id.btn_refuse) { viewModel.deviceBindingCheck(item.id, 2) }
            }
        }
        mAdapter.bindToRecyclerView(binding.recyclerView)
        // Needs the RecyclerView bound just above to inflate into; the loading view shows until
        // the first result arrives.
        mAdapter.setEmptyView(R.layout.loading_view)
        binding.refreshLayout.setOnRefreshListener(this)

        viewModel.uiObservable.dataEnable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                binding.refreshLayout.finishRefresh()
                // A null mList clears the rows and swaps the loading view for empty_view; a
                // non-null list replaces the rows.
                mAdapter.setNewData(viewModel.mList.get()?.data)
                if (viewModel.mList.get() == null) mAdapter.setEmptyView(R.layout.empty_view)
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.deviceApplyList(0, 999)
    }
}
