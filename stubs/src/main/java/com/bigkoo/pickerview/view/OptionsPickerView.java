// Stand-in for Android-PickerView (not served here): a dialog listing the options; choosing one tells the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options = new ArrayList<>();
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        this.options = options;
    }

    public void setSelectOptions(int option1) {
        selected = option1;
    }

    public void show() {
        CharSequence[] items = new CharSequence[options.size()];
        for (int i = 0; i < items.length; i++) items[i] = String.valueOf(options.get(i));
        // A tapped row is reported at once, whereas the library shows wheels and reports only on
        // its confirm button.
        new AlertDialog.Builder(context).setSingleChoiceItems(items, selected, (dialog, which) -> {
            selected = which;
            dialog.dismiss();
            if (listener != null) listener.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView());
        }).setNegativeButton("取消", null).show();
    }
}
