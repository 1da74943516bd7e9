/*
 * Builds one equal-width TextView per pager page inside a horizontal strip and keeps their look in
 * step with the pager. setViewPager registers the strip as the page listener and builds the tabs,
 * and notifyDataSetChanged must be called again whenever the adapter's pages change. On each
 * selection every title is repainted and the strip scrolls to centre the chosen one. Subclasses
 * adjust the protected sizes and colours.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tab titles over a ViewPager: titles come from the adapter's getPageTitle, tapping a
 * title selects its page, and the selected title is coloured.
 */
public class MsgTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    protected final LinearLayout tabsContainer;
    protected ViewPager viewPager;
    protected int currentTab;
    protected float textSelectSize;
    protected float textUnselectSize;
    protected int textSelectColor = Color.parseColor("#333333");
    protected int textUnselectColor = Color.parseColor("#999999");

    public MsgTabLayout(Context context) {
        this(context, null);
    }

    public MsgTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to the strip's width when the titles are narrower,
        // so the weighted tabs share that width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textSelectSize = sp(15);
        textUnselectSize = sp(15);
    }

    protected float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager viewPager) {
        // The old pager's listener is removed, so two pagers never drive one strip.
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(this);
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * setViewPager must come first, because this reads the pager's adapter; with no adapter there
     * are zero tabs.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            title.setSingleLine();
            title.setPadding(padding, 0, padding, 0);
            final int position = i;
            title.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Width 0 with weight 1 gives every tab an equal share of the container.
            tabsContainer.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The selection is taken from the pager, so the rebuilt tabs match the page already shown.
        currentTab = viewPager.getCurrentItem();
        updateTabSelection(currentTab);
    }

    /** The title of tab position, or null when there is none. */
    public TextView getTitle(int position) {
        if (position < 0 || position >= tabsContainer.getChildCount()) return null;
        return (TextView) tabsContainer.getChildAt(position);
    }

    protected void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView title = getTitle(i);
            boolean selected = i == position;
            title.setSelected(selected);
            title.setTextColor(selected ? textSelectColor : textUnselectColor);
            // The sizes are already converted to pixels by sp, so COMPLEX_UNIT_PX keeps them from
            // being scaled again.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? textSelectSize : textUnselectSize);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabSelection(position);
        TextView title = getTitle(position);
        // Scrolls so the title's centre meets the strip's centre. For example, a title at left 400
        // and 100 wide in a 300-wide strip gives scrollX 400 − 100 = 300.
        if (title != null) smoothScrollTo(title.getLeft() - (getWidth() - title.getWidth()) / 2, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
