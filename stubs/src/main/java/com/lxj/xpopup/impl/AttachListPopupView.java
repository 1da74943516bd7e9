// Stand-in for XPopup (not served here): a list popup; choosing an item tells the listener and closes it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends BasePopupView {
    private final String[] data;
    private final OnSelectListener listener;

    public AttachListPopupView(Context context, String[] data, OnSelectListener listener, boolean dismissOnTouchOutside, boolean destroyOnDismiss) {
        super(context, dismissOnTouchOutside, destroyOnDismiss);
        this.data = data;
        this.listener = listener;
    }

    @Override
    protected View createContent() {
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, data));
        // Always dismisses, and before onSelect; XPopup calls onSelect first and dismisses only
        // when autoDismiss is on.
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (listener != null) listener.onSelect(position, data[position]);
        });
        return list;
    }
}
