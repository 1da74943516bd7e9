/*
 * Shared click listener whose onClick ignores every click.
 */
package com.dalnenia.teststation.ui.group

import android.view.View

object EmptyClickListener : View.OnClickListener {
    override fun onClick(p0: View?) {
    }
}
