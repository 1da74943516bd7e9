/*
 * Passes item offsets to a caller-given lambda, which receives the Rect to fill and the child's
 * adapter position, looked up afresh on every call.
 */
package com.dalnenia.teststation.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item offsets decided by the caller from the item's adapter position.
 */
class MarginDecoration(private val offsets: (outRect: Rect?, position: Int) -> Unit) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        offsets(outRect, parent.getChildAdapterPosition(view))
    }
}
