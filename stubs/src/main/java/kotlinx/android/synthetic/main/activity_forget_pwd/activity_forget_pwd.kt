// Stand-in for the retired Kotlin Android Extensions (cannot run here): the views of layout activity_forget_pwd, found by id.
package kotlinx.android.synthetic.main.activity_forget_pwd

import android.app.Activity
import android.widget.EditText
import com.dalnenia.teststation.R

/**
 * A missing id throws here; Kotlin Android Extensions give null.
 */
val Activity.et_password: EditText get() = findViewById<EditText>(R.id.et_password)!!
val Activity.et_password_cfm: EditText get() = findViewById<EditText>(R.id.et_password_cfm)!!
