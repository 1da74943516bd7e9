/*
 * Lets the user choose the app language: follow the system, English or simplified Chinese, with a
 * check icon on the current choice. Setup reads the stored type from MultiLanguageUtil and shows
 * the matching check, any unknown type falling back to simplified Chinese. A tap moves the check,
 * passes a locale code to the view model, stores the new type and restarts MainActivity in a fresh
 * task.
 */
package com.dalnenia.teststation.ui.language

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.jaeger.library.StatusBarUtil
import com.lxj.xpopup.core.BasePopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.ActivityLanguageBinding
import com.dalnenia.teststation.ui.MainActivity
import me.goldze.mvvmhabit.base.BaseActivity
import me.goldze.mvvmhabit.utils.MultiLanguageUtil

class LanguageActivity : BaseActivity<ActivityLanguageBinding, LanguageViewModel>(),
    View.OnClickListener {
    private var mPopupView: BasePopupView? = null

    lateinit var list: Array<String>
    /**
     * Read once during setup, only to pick the first check shown.
     */
    private var savedLanguageType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    }

    override fun initViewObservable() {
        // All three rows share this activity's onClick, which tells them apart by view id.
        findViewById<RelativeLayout>(R.id.rl_followsytem).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_simplified_chinese).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_english).setOnClickListener(this)
        super.initViewObservable()
        StatusBarUtil.setColor(this, Color.WHITE, 1)
        StatusBarUtil.setLightMode(this)
        savedLanguageType = MultiLanguageUtil.getInstance().languageType
        // 0: follow system, 1: English, 2: simplified Chinese
        if (savedLanguageType == 0) {
            setFollowSytemVisible()
        } else if (savedLanguageType == 1) {
            setEnglishVisible()
        } else if (savedLanguageType == 2) {
            setSimplifiedVisible()
        } else {
            setSimplifiedVisible()
        }

    }

    /**
     * Each of the three helpers shows one check icon and hides the other two with GONE, so only
     * one option looks selected.
     */
    private fun setFollowSytemVisible() {
        findViewById<ImageView>(R.id.iv_followsystem).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_english).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_simplified_chinese).visibility = View.GONE
    }

    private fun setSimplifiedVisible() {

        findViewById<ImageView>(R.id.iv_followsystem).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_english).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_simplified_chinese).visibility = View.VISIBLE

    }

    private fun setEnglishVisible() {
        findViewById<ImageView>(R.id.iv_followsystem).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_english).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_simplified_chinese).visibility = View.GONE
    }

    override fun onClick(v: View?) {
        // Defaults mean follow system: type 0 and the view model's current localeLanguage passed
        // on unchanged. For example, tapping English gives type 1 and code UK instead.
        var localeLanguage = viewModel.localeLanguage
        var type = 0;

        when (v!!.id) {
            R.id.rl_followsytem -> {
                setFollowSytemVisible()
            }
            R.id.rl_simplified_chinese -> {
                setSimplifiedVisible()
                type = 2
                localeLanguage = "cn"
            }
            R.id.rl_english -> {
                setEnglishVisible()
                type = 1
                localeLanguage = "UK"
            }
            else -> {
            }
        }
        viewModel.languageChange(localeLanguage)
        MultiLanguageUtil.getInstance().updateLanguage(type)
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes every activity in the current task, this one included,
        // so no screen stays on the old language.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_language
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }
}
