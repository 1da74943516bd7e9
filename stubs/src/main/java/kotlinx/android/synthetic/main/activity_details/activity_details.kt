// Stand-in for the retired Kotlin Android Extensions (cannot run here): the views of layout activity_details, found by id.
package kotlinx.android.synthetic.main.activity_details

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnenia.teststation.R

/**
 * A missing id throws here, unlike Kotlin Android Extensions, which give null and cache each view.
 */
val Activity.tv_edit: View get() = findViewById<View>(R.id.tv_edit)!!
val Activity.tv_more: View get() = findViewById<View>(R.id.tv_more)!!
val Activity.rv_values: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_values)!!
val Activity.rl_time: View get() = findViewById<View>(R.id.rl_time)!!
val Activity.tv_status: TextView get() = findViewById<TextView>(R.id.tv_status)!!
val Activity.tv_type: TextView get() = findViewById<TextView>(R.id.tv_type)!!
val Activity.tv_link: TextView get() = findViewById<TextView>(R.id.tv_link)!!
val Activity.tv_name: TextView get() = findViewById<TextView>(R.id.tv_name)!!
