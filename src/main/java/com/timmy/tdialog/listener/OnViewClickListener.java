/*
 * Receives the holder, the clicked view and the dialog, so a handler can read views or dismiss the
 * dialog.
 */
package com.timmy.tdialog.listener;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

/** A click on one of the views registered with TDialog.Builder.addOnClickListener. */
public interface OnViewClickListener {
    void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog);
}
