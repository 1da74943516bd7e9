/*
 * Raises the base strip's selected and unselected sizes. During a drag it resizes the two titles
 * involved in proportion to the offset, and the base class settles the final sizes when a page is
 * selected.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * The tab strip whose selected title is shown larger; while the pager is dragged the two titles
 * involved grow and shrink with the drag.
 */
public class SlidingScaleTabLayout extends MsgTabLayout {

    public SlidingScaleTabLayout(Context context) {
        this(context, null);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSelectSize = sp(18);
        textUnselectSize = sp(14);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // For example, sizes of 18 and 14 sp with an offset of 0.25 give a delta of 1 sp, so the
        // current title sits at 17 sp and the next at 15.
        float delta = (textSelectSize - textUnselectSize) * positionOffset;
        TextView current = getTitle(position);
        TextView next = getTitle(position + 1);
        if (current != null) current.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSelectSize - delta);
        if (next != null) next.setTextSize(TypedValue.COMPLEX_UNIT_PX, textUnselectSize + delta);
    }
}
