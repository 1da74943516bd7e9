/*
 * Wraps a root view and caches the views found by id, so getView and setText look up each found
 * view only once.
 */
package com.timmy.tdialog.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/** The views of a TDialog's layout, looked up by id and cached. */
public class BindViewHolder {
    private final View rootView;
    private final SparseArray<View> views = new SparseArray<>();

    public BindViewHolder(View rootView) {
        this.rootView = rootView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's chosen type is not checked here, so a wrong type fails
        // where the result is used.
        return (T) view;
    }

    public BindViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
