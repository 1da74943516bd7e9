/*
 * Shows either a device or a group, depending on which extras launched the screen. initData stores
 * the serial and the optional group id, and each onResume asks the view model to load group
 * details when a group id exists, or device info otherwise. The view model answers through
 * observable fields. A change on groupObj fills the header with group data, while a change on
 * uiChange.dataChange reads deviceObj to fill the header and the two-column grid of field values.
 * The edit and more buttons read deviceObj at click time to open their screens.
 */
package com.dalnenia.teststation.ui.details

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.databinding.Observable
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.haoge.easyandroid.easy.EasyDimension
import com.jaeger.library.StatusBarUtil
import com.lxj.xpopup.core.BasePopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.ActivityDetailsBinding
import com.dalnenia.teststation.ui.editdevice.EditDevActivity
import com.dalnenia.teststation.ui.webview.WebviewActivity
import com.dalnenia.teststation.util.MarginDecoration

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_details.*

import me.goldze.mvvmhabit.base.BaseActivity
import me.goldze.mvvmhabit.base.Constants
import me.goldze.mvvmhabit.entity.TablemakeField

class DetailsActivity :
    BaseActivity<ActivityDetailsBinding, DetailsViewModel>() {
    private var mPopupView: BasePopupView? = null
    /**
     * Set in initData before onResume first reads it; as a lateinit property it throws if read
     * before assignment.
     */
    lateinit var dev_sn: String
    /**
     * When non-null, the screen shows a group and device loading is skipped.
     */
    private var group_id: String? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_details
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        val intent = getIntent()
        val bundle = intent.extras
        // If the extra is missing this holds the text "null", since toString on a null value
        // returns that string.
        dev_sn = bundle?.getString("dev_sn").toString()
        group_id = bundle?.getString("id")

    }

    override fun onResume() {
        super.onResume()
        // The return inside the inline let leaves onResume, so a group screen never resets
        // dataChange or requests device info.
        group_id?.let { return viewModel.getGroupDetails(it) }
        // Reset before each load, which runs on every resume, including the return from the edit
        // screen.
        viewModel.uiChange.dataChange.set(false)
        viewModel.getDeviceInfo(dev_sn)
    }


    override fun initViewObservable() {
        super.initViewObservable()
        StatusBarUtil.setColor(this, Color.WHITE, 1)
        StatusBarUtil.setLightMode(this)
        ImmersionBar.with(this).init()

        tv_edit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@DetailsActivity, EditDevActivity::class.java)
                // Takes the serial from the loaded deviceObj rather than dev_sn, so the extra is
                // null until device info has arrived.
                intent.putExtra("dev_sn", viewModel.deviceObj.get()?.dev_sn)
                startActivity(intent)
            }
        })
        tv_more.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@DetailsActivity, WebviewActivity::class.java)
                intent.putExtra("url", viewModel.deviceObj.get()?.moreUrl)
                startActivity(intent)
            }
        })

        // With two columns, even positions sit in the left column and odd positions in the right.
        rv_values.layoutManager = GridLayoutManager(this,2)
        rv_values.adapter = object :BaseQuickAdapter<TablemakeField,BaseViewHolder>(R.layout.item_value_layout) {
            override fun convert(helper: BaseViewHolder, item: TablemakeField?) {
                item?.let {
                    helper.setText(R.id.tv_describe,it.title)
                    // Value and unit are joined with no space, e.g. data 25 and unit "%" show as
                    // "25%".
                    helper.setText(R.id.tv_value,"${it.data}${it.unit}")
                    if (!TextUtils.isEmpty(it.avatar))
                        // avatar is appended to Constants.baseUrl as a path; nothing is loaded
                        // when it is empty.
                        Glide.with(mContext).load(Constants.baseUrl + it.avatar).into(helper.getView<ImageView>(R.id.iv_icon))
                }

            }
        }
        // odd positions get a left margin, even positions a right margin
        rv_values.addItemDecoration(MarginDecoration {
            outRect,position ->
            val margin = EasyDimension.withDIP(6.5f).toPX().toInt()
            // Position 0 gets 6.5 dp on its right and position 1 gets 6.5 dp on its left, so the
            // two cells end up 13 dp apart with no added space at the outer edges.
            if (position %2 ==1){
                outRect?.set(margin,0,0,0)
            }else{
                outRect?.set(0,0,margin,0)
            }

        })
        viewModel.netCodeObj.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            }
        })

        viewModel.groupObj.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A change to a null value is ignored.
                val group = viewModel.groupObj.get() ?: return
                // The group view has no edit action and no collection time row.
                tv_edit.visibility = View.GONE
                rl_time.visibility = View.GONE
                tv_name.text = "分组名称：" + group.name
                tv_type.text = "备注：" + group.remark
                tv_link.text = "在线：" + group.count_online + "  离线：" + group.count_offline
            }
        })
        viewModel.uiChange.dataChange.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // caiji_time is turned into text first, so the row is hidden only when both that
                // text and moreUrl are empty.
                if (TextUtils.isEmpty(viewModel.deviceObj.get()?.caiji_time.toString())
                    && TextUtils.isEmpty(viewModel.deviceObj.get()?.moreUrl)) {
                    rl_time.visibility = View.GONE
                }


                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                // caiji_time is in seconds and Date expects milliseconds, e.g. 1000 becomes
                // 1,000,000 ms.
                var sd = sdf.format(
                    Date(viewModel.deviceObj.get()?.caiji_time!! * 1000)
                ) // 时间戳转换成时间
                tv_status.text="采集时间："+sd

                if (TextUtils.isEmpty(viewModel.deviceObj.get()?.moreUrl)) {
                    tv_more.visibility = View.GONE
                } else {
                    tv_more.visibility = View.VISIBLE
                }

                tv_type.text = "类型：" + viewModel.deviceObj.get()?.productName
                // Codes other than 0, 1 and 2 leave the previous tv_link text in place.
                when (viewModel.deviceObj.get()?.link_status){
                    0 ->{
                        tv_link.text = "在线状态：离线"
                    }
                    1 ->{
                        tv_link.text = "在线状态：在线"
                    }
                    2 ->{
                        tv_link.text = "在线状态：故障"
                    }
                }
                // deviceName is shown when non-empty; otherwise the name field is used.
                if (!TextUtils.isEmpty(viewModel.deviceObj.get()?.deviceName)) {
                    tv_name.text = "设备名称：" + viewModel.deviceObj.get()?.deviceName
                } else {
                    tv_name.text = "设备名称：" + viewModel.deviceObj.get()?.name

                }
                (rv_values.adapter as BaseQuickAdapter<TablemakeField, BaseViewHolder>)
                    .setNewData(viewModel.deviceObj.get()?.tablemake_fields)
            }
        })


    }

}
