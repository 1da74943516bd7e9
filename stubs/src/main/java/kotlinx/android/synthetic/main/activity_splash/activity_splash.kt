// Stand-in for the retired Kotlin Android Extensions (cannot run here): the views of layout activity_splash, found by id.
package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import com.dalnenia.teststation.R
import me.goldze.mvvmhabit.widget.CountDownProgressView

/**
 * Throws on a missing id; Kotlin Android Extensions give null.
 */
val Activity.countdownProgressView: CountDownProgressView get() = findViewById<CountDownProgressView>(R.id.countdownProgressView)!!
