/*
 * The Builder collects every setting, and create hands that same Builder to a new TDialog, which
 * reads it during its lifecycle. onCreateView inflates the layout, wires the clicks and calls the
 * bind listener. onStart applies the window settings, and onDismiss forwards to the dismiss
 * listener. show uses the Builder's FragmentManager and tag.
 */
package com.timmy.tdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

/**
 * A DialogFragment built from a layout: size, position, dim and animation of its window, a bind
 * callback to fill the views and a click callback for chosen view ids.
 */
public class TDialog extends DialogFragment {
    /**
     * Set only by Builder.create and read by every lifecycle method, so a TDialog must come from
     * create.
     */
    private Builder params;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, so the window holds only the inflated layout.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(params.layoutRes, container, false);
        final BindViewHolder holder = new BindViewHolder(view);
        // Clicks are wired only when both ids and a listener are given; ids that are not found in
        // the layout are skipped.
        if (params.clickIds != null && params.viewClickListener != null) {
            for (int id : params.clickIds) {
                View child = holder.getView(id);
                if (child != null) {
                    // Every registered view calls the same listener, which tells them apart by the
                    // view passed in.
                    child.setOnClickListener(v -> params.viewClickListener.onViewClick(holder, v, TDialog.this));
                }
            }
        }
        // The bind listener runs after the click wiring, so it can fill views or replace their
        // click listeners.
        if (params.bindViewListener != null) params.bindViewListener.bindView(holder);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window settings go here because the dialog and its window exist by now, and they are
        // applied again on every start.
        if (getDialog() == null) return;
        getDialog().setCanceledOnTouchOutside(params.cancelableOutside);
        if (params.keyListener != null) getDialog().setOnKeyListener(params.keyListener);
        Window window = getDialog().getWindow();
        if (window == null) return;
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A width or height of 0 or less, the default, means WRAP_CONTENT. For example,
        // setScreenWidthAspect with 0.8 on a 1080 px screen gives 864.
        window.setLayout(params.width > 0 ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                params.height > 0 ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = params.gravity;
        attributes.dimAmount = params.dimAmount;
        window.setAttributes(attributes);
        // FLAG_DIM_BEHIND makes dimAmount take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 0 keeps the default window animation.
        if (params.animationRes != 0) window.setWindowAnimations(params.animationRes);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (params.dismissListener != null) params.dismissListener.onDismiss(dialog);
    }

    public TDialog show() {
        // Shows the dialog through the Builder's FragmentManager under its tag, which is TDialog
        // unless set.
        show(params.fragmentManager, params.tag);
        return this;
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private int layoutRes;
        private int width;
        private int height;
        private int gravity = android.view.Gravity.CENTER;
        private String tag = "TDialog";
        private float dimAmount = 0.2f;
        private boolean cancelableOutside = true;
        private int animationRes;
        private DialogInterface.OnDismissListener dismissListener;
        private DialogInterface.OnKeyListener keyListener;
        private OnBindViewListener bindViewListener;
        private OnViewClickListener viewClickListener;
        private int[] clickIds;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setWidth(int widthPx) {
            this.width = widthPx;
            return this;
        }

        public Builder setHeight(int heightPx) {
            this.height = heightPx;
            return this;
        }

        public Builder setScreenWidthAspect(Context context, float aspect) {
            // A fraction of the current screen width in pixels, truncated. It and setWidth
            // overwrite each other, and the later call wins.
            this.width = (int) (context.getResources().getDisplayMetrics().widthPixels * aspect);
            return this;
        }

        public Builder setScreenHeightAspect(Context context, float aspect) {
            this.height = (int) (context.getResources().getDisplayMetrics().heightPixels * aspect);
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelableOutside) {
            this.cancelableOutside = cancelableOutside;
            return this;
        }

        public Builder setDialogAnimationRes(int animationRes) {
            this.animationRes = animationRes;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            this.bindViewListener = listener;
            return this;
        }

        public Builder addOnClickListener(int... ids) {
            // Each call replaces the ids from any earlier call.
            this.clickIds = ids;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            this.viewClickListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            this.keyListener = listener;
            return this;
        }

        public TDialog create() {
            TDialog dialog = new TDialog();
            // The dialog keeps this Builder itself, so setters called after create still change
            // what the dialog uses when it is shown.
            dialog.params = this;
            return dialog;
        }
    }
}
