// Stand-in for the retired Kotlin Android Extensions (cannot run here): the views of layout activity_login, found by id.
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.ActivityLoginBinding

// The view's class is the one the layout's binding declares; the lambda only names it and never runs.
private fun <V : View> Activity.find(id: Int, @Suppress("UNUSED_PARAMETER") type: (ActivityLoginBinding) -> V): V = findViewById<V>(id)!!

/**
 * Both lookups throw on a missing id, where Kotlin Android Extensions give null.
 */
val Activity.et_phone get() = find(R.id.et_phone) { it.etPhone }
val Activity.et_password: EditText get() = findViewById<EditText>(R.id.et_password)!!
