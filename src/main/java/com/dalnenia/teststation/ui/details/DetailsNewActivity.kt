/*
 * Shows one device's detail screen, keyed by the serial number passed in the launching intent.
 * Each onResume clears the view model's change flag and requests the device data again. When the
 * flag changes, the callback reads the device into a SolarBean and shares it through
 * MainApplication. It points the NettyClient singleton at the device's server and connects if no
 * link is open. It then builds the function tabs, signal level, styled info lines and link label.
 * onDestroy closes the Netty link.
 */
package com.dalnenia.teststation.ui.details

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.databinding.Observable
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.jaeger.library.StatusBarUtil
import com.lxj.xpopup.core.BasePopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.base.MainApplication
import com.dalnenia.teststation.databinding.ActivityDetailsNewBinding
import com.dalnenia.teststation.netty.NettyClient
import com.dalnenia.teststation.ui.editdevice.EditDevActivity
import kotlinx.android.synthetic.main.activity_details_new.*
import me.goldze.mvvmhabit.base.BaseActivity
import me.goldze.mvvmhabit.entity.SolarBean
import me.goldze.mvvmhabit.entity.TabBean
import me.goldze.mvvmhabit.widget.SignalView

class DetailsNewActivity : BaseActivity<ActivityDetailsNewBinding, DetailsNewViewModel>() {

    private var mPopupView: BasePopupView? = null
    /**
     * Read in initData and used by every onResume fetch; if the extra is absent, toString turns
     * the null into the text "null".
     */
    lateinit var dev_sn: String

    override fun initParam() {
        super.initParam()
        ImmersionBar.with(this)  //初始化
                .init()

    }

    override fun initData() {
        super.initData()
        val intent = intent
        dev_sn = intent.extras?.getString("dev_sn").toString()

    }

    override fun onResume() {
        super.onResume()
        // Observable fields notify only when their value changes, so resetting to false lets the
        // view model's next set(true) fire the dataChange callback again.
        viewModel.uiChange.dataChange.set(false)
        viewModel.getDeviceInfoTwo(dev_sn)
    }

    /**
     * Reassigned on every dataChange callback; reading it before the first callback throws, as
     * lateinit allows.
     */
    lateinit var solarBean: SolarBean
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_details_new
    }

    override fun initViewObservable() {
        super.initViewObservable()
        StatusBarUtil.setColor(this@DetailsNewActivity, resources.getColor(R.color.colorDark),0)
        StatusBarUtil.setLightMode(this)

        // Kept across callbacks: an RSSI of 0 or below leaves the last signal level shown
        var signal: Int = 0

        tv_edit.setOnClickListener {
            val intent = Intent(this@DetailsNewActivity, EditDevActivity::class.java)
            // The editor gets the serial from the loaded device rather than the intent value.
            intent.putExtra("dev_sn", viewModel?.deviceObj?.get()?.dev_sn)
            startActivity(intent)
        }

        viewModel.netCodeObj.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            }
        })
        //监听界面变化
        viewModel.uiChange.dataChange.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The cast needs deviceObj to hold a SolarBean; a null there throws here before
                // any view is touched.
                solarBean = (viewModel?.deviceObj?.get() as SolarBean)
                MainApplication.solarBean = solarBean
                // HOST and TCP_PORT are set on the class before connecting; if a link is already
                // open, connectAsyn is skipped and the new host is not applied to it.
                NettyClient.HOST = solarBean.fuwuqiIp
                NettyClient.TCP_PORT = 8190
                if (!NettyClient.getInstance().getConnectStatus()) {
                    NettyClient.getInstance().connectAsyn()
                }

                if (TextUtils.isEmpty(solarBean.sim_ccid)) {
                    iv_sim.setImageResource(R.mipmap.sdcard_gray)
                } else {
                    iv_sim.setImageResource(R.mipmap.sdcard)
                }

                // When product_type is 13, the logo image replaces the voltage line; any other
                // value shows voltage and hides the logo.
                if (solarBean.product_type == 13) {
                    tv_voltage.visibility = View.GONE
                    iv_head.visibility = View.VISIBLE
                    Glide.with(applicationContext)
                            .load(R.mipmap.company_logo)
                            .placeholder(R.mipmap.company_logo) //占位符
                            .into(iv_head);
                } else {
                    iv_head.visibility = View.GONE
                    tv_voltage.visibility = View.VISIBLE
                }

                val tabBeanLists = ArrayList<TabBean>()

                // productfunctions is a comma list of codes; each known code from 1 to 4 adds one
                // tab in list order, unknown codes are skipped and repeated codes add repeated
                // tabs. For example "3,1" gives the parameter tab first, then the data tab.
                if (!TextUtils.isEmpty(solarBean.productfunctions)) {
                    val productfunctions = solarBean.productfunctions.split(",")

                    for (i in productfunctions) {
                        when (i) {
                            "1" -> {
                                tabBeanLists.add(TabBean(solarBean.dev_sn, "数据采集"))
                            }
                            "2" -> {
                                tabBeanLists.add(TabBean(solarBean.dev_sn, "远程控制"))
                            }
                            "3" -> {
                                tabBeanLists.add(TabBean(solarBean.dev_sn, "参数配置"))
                            }
                            "4" -> {
                                tabBeanLists.add(TabBean(solarBean.dev_sn, "定时任务"))
                            }
                        }
                    }
                }

                // With no tabs, the pager keeps whatever adapter it had, which is none on a first
                // load.
                if (!tabBeanLists.isEmpty()) {
                    vp.adapter = HomePagerAdapter(supportFragmentManager, tabBeanLists)
                    // Setting the limit to the tab count keeps every page's fragment alive while
                    // swiping.
                    vp.offscreenPageLimit = tabBeanLists!!.size
                    sl_tab.setViewPager(vp)
                    vp.currentItem = 0
                }

                if (TextUtils.isEmpty(viewModel?.deviceObj?.get()?.caiji_time.toString()) && TextUtils.isEmpty(viewModel?.deviceObj?.get()?.moreUrl)) {
                    rl_time.visibility = View.GONE
                }

                // Maps RSSI into six levels of five units each; for example 12 falls in the 11 to
                // 15 band and gives level 2, and anything above 25 gives 5.
                if (solarBean.client_rssi > 0 && solarBean.client_rssi <= 5) {
                    signal = 0
                } else if (solarBean.client_rssi > 5 && solarBean.client_rssi <= 10) {
                    signal = 1
                } else if (solarBean.client_rssi > 10 && solarBean.client_rssi <= 15) {
                    signal = 2
                } else if (solarBean.client_rssi > 15 && solarBean.client_rssi <= 20) {
                    signal = 3
                } else if (solarBean.client_rssi > 20 && solarBean.client_rssi <= 25) {
                    signal = 4
                } else if (solarBean.client_rssi > 25) {
                    signal = 5
                }

                findViewById<SignalView>(R.id.signal).setSignalValue(signal);


                // Uses deviceName when it is non-empty, otherwise falls back to name.
                val deviceNameStr: String = when {
                    !TextUtils.isEmpty(viewModel?.deviceObj?.get()?.deviceName) -> "机器名称：${viewModel?.deviceObj?.get()?.deviceName.toString()}"
                    else -> "机器名称：${viewModel?.deviceObj?.get()?.name.toString()}"
                }
                val spannable = SpannableString(deviceNameStr)
                // Each span runs from 0 to the label's length including its full-width colon, so
                // only the label is greyed: 5 characters here, 6 for the controller type, 3 for
                // voltage. Changing a label means changing its end index to match.
                spannable.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_777)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv_name.text = spannable

                val product_type = SpannableString("控制器类型：${viewModel?.deviceObj?.get()?.productName}")
                product_type.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_777)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv_type.text = product_type

                val spannable_sn = SpannableString("产品序号：${viewModel?.deviceObj?.get()?.dev_sn}")
                spannable_sn.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_777)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv_no.text = spannable_sn

                val spannable_pwr = SpannableString("电压：${viewModel?.deviceObj?.get()?.pwV}")
                spannable_pwr.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_777)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv_voltage.text = spannable_pwr

                val spannable_address = SpannableString("通讯地址：${viewModel?.deviceObj?.get()?.addressinfo}")
                spannable_address.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_777)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv_address.text = spannable_address

                // A link_status of 0 reads offline, 1 online and 2 fault; any other value leaves
                // the previous text in place.
                when (viewModel?.deviceObj?.get()?.link_status) {
                    0 -> {

                        tv_link.text = "离线"
                    }
                    1 -> {
                        tv_link.text = "在线"
                    }
                    2 -> {
                        tv_link.text = "故障"
                    }
                }
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the shared Netty link that the dataChange callback opened.
        NettyClient.getInstance().disconnect()
    }
}
