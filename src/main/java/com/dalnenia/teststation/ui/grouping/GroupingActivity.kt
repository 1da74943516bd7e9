/*
 * Shows a checkable list of unclassified stations, lets the user pick a group type and submits the
 * list. On start it asks the view model for the group types and the stations. After that, view
 * model observables drive the screen: a change of dataEnable reloads the adapter from stationList,
 * dialogShow shows or hides one reused loading popup, and typeShow opens the type picker. A row
 * tap flips isChecked on the StationBean itself, so submit receives the adapter's own list with
 * the user's choices in it.
 */
package com.dalnenia.teststation.ui.grouping

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.Observable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaeger.library.StatusBarUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.ActivityGroupingBinding
import me.goldze.mvvmhabit.base.BaseActivity
import me.goldze.mvvmhabit.base.Constants
import me.goldze.mvvmhabit.entity.StationBean

class GroupingActivity : BaseActivity<ActivityGroupingBinding, GroupingViewModel>() {

    /**
     * Built on the first true dialogShow, then reused for every later show and dismiss.
     */
    private var mPopupView: BasePopupView? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_grouping
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        viewModel.getGroupType(false)
        viewModel.getUnclassifiedStations()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // White status bar in light mode, so its icons are drawn dark and stay visible on the
        // white.
        StatusBarUtil.setColor(this, Color.WHITE, 1)
        StatusBarUtil.setLightMode(this)

        findViewById<RecyclerView>(R.id.rv_stations).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_stations).adapter =
            object : BaseQuickAdapter<StationBean, BaseViewHolder>(R.layout.item_group_edit) {
                // Runs on every bind, including a recycled holder, so the check icon is reset from
                // item.isChecked and never keeps another row's state.
                override fun convert(helper: BaseViewHolder, item: StationBean?) {
                    if (item != null) {
                        Glide.with(mContext)
                            .load(Constants.baseUrl + item.avatars)
                            .into(helper.getView<ImageView>(R.id.iv_icon))
                        helper.setText(R.id.tv_name, item.name)
                        helper.setText(R.id.tv_number, item.content)
                        setStatus(item.isChecked, helper)

                        // Replaced on each bind, so a recycled row toggles the item it now shows;
                        // the toggle changes the shared bean that submit later reads.
                        helper.itemView.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                item.isChecked = !item.isChecked
                                setStatus(item.isChecked, helper)
                            }
                        })
                    }

                }

                private fun setStatus(check: Boolean, helper: BaseViewHolder) {
                    if (check) {
                        helper.setImageResource(R.id.iv_check, R.drawable.ic_checked)
                    } else {
                        helper.setImageResource(R.id.iv_check, R.drawable.ic_uncheck)
                    }

                }

            }

        findViewById<TextView>(R.id.tv_type).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // If no types are loaded yet, request them instead of opening an empty picker;
                // otherwise open the picker from the cached list.
                if (viewModel.typeList.get() == null) {
                    viewModel.getGroupType(true)
                } else {
                    selectType()
                }
            }
        })

        binding.btnSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Sends the whole list, unchecked rows included, each bean carrying the isChecked
                // set by row taps.
                viewModel.submit((findViewById<RecyclerView>(R.id.rv_stations).adapter as BaseQuickAdapter<StationBean, BaseViewHolder>).data)
            }
        })
        viewModel.uiObservable.dataEnable.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            // Fires on any change of dataEnable, whatever its new value, and swaps in stationList;
            // check state then comes from the new beans.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                (findViewById<RecyclerView>(R.id.rv_stations).adapter as BaseQuickAdapter<StationBean, BaseViewHolder>).setNewData(
                    viewModel.stationList.get()
                )
            }
        })
        viewModel.uiObservable.dialogShow.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // True shows the popup, creating it the first time; false dismisses it and does
                // nothing if none was ever created.
                if (viewModel.uiObservable.dialogShow.get()) {
                    if (mPopupView == null) {
                        mPopupView = XPopup.Builder(this@GroupingActivity)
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
        viewModel.uiObservable.typeShow.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                selectType()
            }
        })


    }

    /**
     * Names keep typeList's order, so the picked position maps back to the type at that index; an
     * empty or null typeList gives an empty popup.
     */
    private fun selectType() {
        val list = ArrayList<String>()
        viewModel.typeList.get()?.forEach {
            list.add(it.name)
        }

        XPopup.Builder(this)
            .atView(findViewById<TextView>(R.id.tv_type))
            .asAttachList(list.toTypedArray(), null,
                object : OnSelectListener {
                    override fun onSelect(position: Int, text: String?) {
                        findViewById<TextView>(R.id.tv_type).text = text
                        // Reads typeList again by position, so it must still be the list the names
                        // came from.
                        viewModel.typeId.set(viewModel.typeList.get()!!.get(position).id)
                    }

                })
            .show()
    }

}
