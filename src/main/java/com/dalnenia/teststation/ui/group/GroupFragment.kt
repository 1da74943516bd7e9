/*
 * Lists groups in a RecyclerView and opens the details screen for a tapped group. Each onResume
 * resets unfiled and asks the view model to load the list. The observed groupList, dialogShow and
 * unfiled fields then replace the adapter's data, toggle the loading popup and show a count of
 * ungrouped stations; tapping that count opens the grouping screen.
 */
package com.dalnenia.teststation.ui.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.FragmentGroupBinding
import com.dalnenia.teststation.ui.details.DetailsActivity
import com.dalnenia.teststation.ui.grouping.GroupingActivity
import kotlinx.android.synthetic.main.fragment_group.*
import me.goldze.mvvmhabit.base.BaseFragment
import me.goldze.mvvmhabit.entity.GroupBean

class GroupFragment : BaseFragment<FragmentGroupBinding, GroupViewModel>(){
    private var mPopupView: BasePopupView? = null

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_group
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The loading popup is built and shown at once, before any load starts; dialogShow later
        // shows or dismisses this same instance.
        mPopupView = XPopup.Builder(context)
            .asLoading(resources.getString(R.string.loading)) //加载框还可以自己自定义什么的
            .show()
        ll_root.tag = 1
        rv_group.layoutManager= LinearLayoutManager(context)
        rv_group.adapter= GroupAdapter(R.layout.item_group_layout)
        (rv_group.adapter as BaseQuickAdapter<GroupBean, BaseViewHolder>).setOnItemClickListener{ adapter,view, position ->
            run {
                val bean = adapter.getItem(position) as GroupBean
                val bundle = Bundle()
                bundle.putString("id", bean.id.toString())
                startActivity(DetailsActivity::class.java,bundle)
            }
        }
        // The add icon accepts clicks but does nothing with them.
        iv_add.setOnClickListener(EmptyClickListener)
        tv_info.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                startActivity(GroupingActivity::class.java)
            }

        })
        // The adapter is captured once, when this callback object is built; each notification
        // replaces the adapter's whole list with groupList's current value.
        viewModel.groupList.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {
            val adapter: BaseQuickAdapter<GroupBean, BaseViewHolder> =
                rv_group.adapter as BaseQuickAdapter<GroupBean, BaseViewHolder>

            override fun onPropertyChanged(p0: Observable?, p1: Int) {
                adapter.setNewData(viewModel.groupList.get())
            }

        })
        viewModel.dialogShow.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            // Every notification follows the current value: true shows the popup built in
            // initViewObservable, and false dismisses it.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel.dialogShow.get()) {
                    mPopupView?.show()
                } else {
                    mPopupView?.dismiss()
                }
            }
        })
        viewModel.unfiled.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(p0: Observable?, p1: Int) {
                // Shown while unfiled is true, hidden when it is false. The count comes from
                // stationList, not unfiled; a null stationList makes the text read "null".
                tv_info.visibility=if (viewModel.unfiled.get()) View.VISIBLE else View.GONE
                tv_info.setText("您还有"+viewModel.stationList.get()?.size+"个测站未分组")
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // unfiled notifies only when its value changes, so it is reset before each load
        viewModel.unfiled.set(false)
        viewModel.getGroupList()
    }
}
