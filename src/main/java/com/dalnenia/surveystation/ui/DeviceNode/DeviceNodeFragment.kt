/*
 * Shows one device's node readings in a two-column grid that can be pulled to refresh. initData
 * reads the device serial and tab position from the fragment arguments and asks DeviceNodeModel
 * for the list. initViewObservable builds the grid, the adapter and the "more" link. It then
 * listens on deviceNodeChange and fills the grid, the collection time and the link from
 * deviceNodeListResultObj. onRefresh sets page back to 0 and requests again, so the next result
 * replaces the grid instead of adding to it.
 */
package com.dalnenia.surveystation.ui.DeviceNode

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.Observable
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.haoge.easyandroid.easy.EasyDimension
import com.lxj.xpopup.core.BasePopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.FragmentDeviceNodeBinding
import com.dalnenia.teststation.ui.devicenode.DeviceNodeModel
import com.dalnenia.teststation.ui.webview.WebviewActivity
import com.dalnenia.teststation.util.MarginDecoration
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.text.SimpleDateFormat
import java.util.Date
import me.goldze.mvvmhabit.base.BaseFragment
import me.goldze.mvvmhabit.entity.DeviceNode
import me.goldze.mvvmhabit.entity.DeviceNodeListResult

class DeviceNodeFragment :
    BaseFragment<FragmentDeviceNodeBinding, DeviceNodeModel>(),OnRefreshListener {
    /**
     * Set in initData before the first request; onRefresh reads it again, so it must already be
     * set when a refresh starts.
     */
    lateinit var dev_sn:String
    var fragment_position = 0
    private val mInFlater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }
    /**
     * Tells the change callback what to do with a result: 0 replaces the list, and any other value
     * appends or ends load-more. Here it is only ever set, to 0, in onRefresh.
     */
    var page = 0
    var count = 20
    /**
     * Copied from each result; while it is empty, clicks on the "more" text do nothing and the
     * text is hidden.
     */
    var moreUrl:String=""
    private var mPopupView: BasePopupView? = null

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_device_node
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        viewModel.dialogShow.set(true)
        dev_sn = arguments?.getString("dev_sn").toString()
        // requireArguments throws if the fragment was created without arguments; the position
        // becomes the root view's tag in initViewObservable.
        fragment_position = requireArguments().getInt("fragment_position");
        viewModel.getDeviceNodeList(dev_sn)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        val rlRoot = view!!.findViewById<RelativeLayout>(R.id.rl_root)
        rlRoot.tag = fragment_position
        binding.rvDevices.layoutManager = GridLayoutManager(context,2)
        binding.rvDevices.itemAnimator = DefaultItemAnimator()
        // odd positions get a left margin, even positions a right margin
        binding.rvDevices.addItemDecoration(MarginDecoration{ outRect, position ->
            val px = EasyDimension.withDIP(7f).toPX()
            // With px as 7dp converted to pixels (14 at density 2), position 1 gets left 14 and
            // bottom 28, and position 0 gets right 14 and bottom 28. The two columns are therefore
            // 28 apart.
            if(position%2==1){
                outRect?.set(px.toInt(),0,0,px.toInt()*2);
            }else{
                outRect?.set(0,0,px.toInt(),px.toInt()*2);
            }
        })
        val tvMore = view!!.findViewById<TextView>(R.id.tv_more)
        tvMore.setOnClickListener {
            // When moreUrl is set, it is handed to WebviewActivity under the "url" extra.
            if(!TextUtils.isEmpty(moreUrl)){
                val intent = Intent(activity, WebviewActivity::class.java)
                intent.putExtra("url", moreUrl)
                startActivity(intent)
            }
        }

        val mAdapter: BaseQuickAdapter<DeviceNode, BaseViewHolder> =
            object : BaseQuickAdapter<DeviceNode, BaseViewHolder>(R.layout.item_device_node) {
                override fun convert(helper: BaseViewHolder, item: DeviceNode?) {
                    item?.let {
                        // Title and value each start with a space, and the unit follows the data
                        // directly, so data 25 with unit "°C" shows " 25°C".
                        Glide.with(mContext).load(item.avatar.toString()).into(helper.getView<ImageView>(com.zbar.lib.R.id.iv_icon))
                        helper.setText(com.dalnenia.ruibluepower.R.id.tv_name, " "+item.title)
                        helper.setText(R.id.tv_value, " "+item.data + item.unit)
                    }

                }
            }

        binding.refreshLayout.setOnRefreshListener(this);

        mAdapter.bindToRecyclerView(binding.rvDevices)
        // The loading layout stays until a result arrives; the change callback later swaps in the
        // empty layout.
        mAdapter.setEmptyView(com.zbar.lib.R.layout.loading_view)
        mAdapter.disableLoadMoreIfNotFullPage()
        //预加载
        mAdapter.setPreLoadNumber(1)
        //启用动画
        mAdapter.openLoadAnimation(2)
        binding.rvDevices.adapter = mAdapter
        //RecyclerView 展示数据
        viewModel.deviceNodeChange.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The cast throws if the field is null or holds another type, so the model must
                // set deviceNodeListResultObj before it fires deviceNodeChange.
                val result = viewModel.deviceNodeListResultObj.get() as DeviceNodeListResult
                moreUrl = result.moreUrl
                // caiji_time is treated as seconds and multiplied by 1000 to give the milliseconds
                // Date takes, so 1000 becomes 1,000,000 ms. The pattern formats the time in the
                // device's default time zone.
                val time = Date(result.caiji_time * 1000);
                // 2011-11-11 11:11:11 这种格式
                val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
                binding.tvStatus.text="采集时间："+date;
                if(TextUtils.isEmpty(result.moreUrl)){
                    binding.tvMore.visibility = View.GONE;
                }else{
                    binding.tvMore.visibility = View.VISIBLE;
                }
                val tablemake_fields = result.tablemake_fields
                // A null list shows the empty layout and stops the refresh spinner. It leaves the
                // items already shown in place.
                if(tablemake_fields == null){
                    mAdapter.setEmptyView(com.zbar.lib.R.layout.empty_view)
                    binding.refreshLayout.finishRefresh()
                    return;
                }
                // On page 0 the refresh ends, the no-more-data flag is cleared and the list is
                // replaced. On later pages a non-empty list is appended and load-more completes,
                // while an empty one ends load-more.
                if (page == 0) {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.resetNoMoreData()
                    mAdapter.setNewData(tablemake_fields)
                } else {
                    if (tablemake_fields.size > 0) {
                        mAdapter.addData(tablemake_fields)
                        mAdapter.loadMoreComplete()
                    } else {
                        mAdapter.loadMoreEnd()
                    }
                }
                //2s 显示内容为空
                binding.rvDevices.postDelayed({
                    // Two seconds after each update, an item count of exactly 1 replaces the
                    // current empty view with the empty layout.
                    if (mAdapter.itemCount == 1) {
                        mAdapter.setEmptyView(com.zbar.lib.R.layout.empty_view)
                    }
                },2000)
            }
        })
        viewModel.dialogShow.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(p0: Observable?, p1: Int) {

            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting page before the request makes the next callback replace the grid instead of
        // appending to it.
        page=0
        viewModel.getDeviceNodeList(dev_sn)
    }
}
