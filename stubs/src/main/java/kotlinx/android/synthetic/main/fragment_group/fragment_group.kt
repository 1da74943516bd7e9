// Stand-in for the retired Kotlin Android Extensions (cannot run here): the views of layout fragment_group, found by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_group

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalnenia.teststation.R

/**
 * Without a fragment view this throws; Kotlin Android Extensions give null.
 */
val Fragment.ll_root: View get() = requireView().findViewById<View>(R.id.ll_root)!!
val Fragment.rv_group: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_group)!!
val Fragment.iv_add: View get() = requireView().findViewById<View>(R.id.iv_add)!!
val Fragment.tv_info: TextView get() = requireView().findViewById<TextView>(R.id.tv_info)!!
