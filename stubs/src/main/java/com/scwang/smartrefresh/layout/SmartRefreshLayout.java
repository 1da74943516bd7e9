// Stand-in for SmartRefreshLayout 1.x (not served here): a layout around its content that refreshes when pulled down at the top.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final ProgressBar header;
    private final int touchSlop;
    private final float triggerDistance;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * getResources().getDisplayMetrics().density;
        header = new ProgressBar(context);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) != header) return getChildAt(i);
        return null;
    }

    private void offset(float dy) {
        View content = content();
        if (content != null) content.setTranslationY(dy);
        header.setVisibility(dy > 0 || refreshing ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        View content = content();
        return !refreshing && ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop
                && (content == null || !content.canScrollVertically(-1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float pulled = Math.max(0, ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing) offset(pulled);
                return true;
            case MotionEvent.ACTION_UP:
                if (!refreshing && pulled >= triggerDistance) autoRefresh();
                else if (!refreshing) offset(0);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing) offset(0);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout autoRefresh() {
        // Jumps straight to the refreshing offset and calls onRefresh at once; the library first
        // animates the header open and notifies afterwards.
        if (refreshing) return this;
        refreshing = true;
        offset(triggerDistance);
        if (listener != null) listener.onRefresh(this);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Snaps the content back at once, where the library closes the header with an animation.
        refreshing = false;
        offset(0);
        return this;
    }

    /** This stand-in has no load-more footer, so there is no "no more data" state to clear. */
    @Override
    public RefreshLayout resetNoMoreData() {
        return this;
    }
}
