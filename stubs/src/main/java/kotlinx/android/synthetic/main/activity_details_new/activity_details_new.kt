// Stand-in for the retired Kotlin Android Extensions (cannot run here): the views of layout activity_details_new, found by id.
package kotlinx.android.synthetic.main.activity_details_new

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.dalnenia.teststation.R
import com.flyco.tablayout.SlidingScaleTabLayout

/**
 * Each read looks the view up again and throws on a missing id, unlike Kotlin Android Extensions,
 * which cache views and give null.
 */
val Activity.tv_edit: View get() = findViewById<View>(R.id.tv_edit)!!
val Activity.iv_sim: ImageView get() = findViewById<ImageView>(R.id.iv_sim)!!
val Activity.iv_head: ImageView get() = findViewById<ImageView>(R.id.iv_head)!!
val Activity.vp: ViewPager get() = findViewById<ViewPager>(R.id.vp)!!
val Activity.sl_tab: SlidingScaleTabLayout get() = findViewById<SlidingScaleTabLayout>(R.id.sl_tab)!!
val Activity.rl_time: View get() = findViewById<View>(R.id.rl_time)!!
val Activity.tv_voltage: TextView get() = findViewById<TextView>(R.id.tv_voltage)!!
val Activity.tv_name: TextView get() = findViewById<TextView>(R.id.tv_name)!!
val Activity.tv_type: TextView get() = findViewById<TextView>(R.id.tv_type)!!
val Activity.tv_no: TextView get() = findViewById<TextView>(R.id.tv_no)!!
val Activity.tv_address: TextView get() = findViewById<TextView>(R.id.tv_address)!!
val Activity.tv_link: TextView get() = findViewById<TextView>(R.id.tv_link)!!
