// Stand-in for XPopup (not served here): a popup shown as an Android dialog holding the popup's content view.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Unlike XPopup, where BasePopupView is itself a FrameLayout set up through XPopup.Builder, this
 * class is no view: it wraps a plain Dialog.
 */
public abstract class BasePopupView {
    protected final Context context;
    private final boolean dismissOnTouchOutside, destroyOnDismiss;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissTask = this::dismiss;
    private Dialog dialog;

    protected BasePopupView(Context context, boolean dismissOnTouchOutside, boolean destroyOnDismiss) {
        this.context = context;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.destroyOnDismiss = destroyOnDismiss;
    }

    protected abstract View createContent();

    public BasePopupView show() {
        handler.removeCallbacks(dismissTask);
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(createContent());
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        }
        if (!dialog.isShowing()) dialog.show();
        return this;
    }

    public void dismiss() {
        handler.removeCallbacks(dismissTask);
        if (dialog == null) return;
        dialog.dismiss();
        if (destroyOnDismiss) dialog = null;
    }

    public void delayDismiss(long delay) {
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, delay);
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
