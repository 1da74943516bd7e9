// Stand-in for XPopup (not served here): a loading popup, a spinner with a title.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {
    private CharSequence title;
    private TextView titleView;

    public LoadingPopupView(Context context, CharSequence title, boolean dismissOnTouchOutside, boolean destroyOnDismiss) {
        super(context, dismissOnTouchOutside, destroyOnDismiss);
        this.title = title;
    }

    @Override
    protected View createContent() {
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        box.addView(titleView);
        showTitle();
        return box;
    }

    private void showTitle() {
        if (titleView == null) return;
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        showTitle();
        return this;
    }
}
