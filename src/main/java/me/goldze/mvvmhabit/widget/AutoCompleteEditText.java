/*
 * A text field whose suggestion drop-down is filled from a string array through an ArrayAdapter.
 * The drop-down opens only while the text begins with a configurable prefix and the base class's
 * filtering threshold is met.
 */
package me.goldze.mvvmhabit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/** A text field that suggests the given entries once its text starts with the start symbol. */
public class AutoCompleteEditText extends AppCompatAutoCompleteTextView {
    private String startAtSymbol = "";

    public AutoCompleteEditText(Context context) {
        this(context, null);
    }

    public AutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs, androidx.appcompat.R.attr.autoCompleteTextViewStyle);
        // A threshold of 1 lets a single typed character start filtering.
        setThreshold(1);
    }

    public void setStartAtSymbol(String symbol) {
        // Null becomes the empty prefix, which every text starts with, so the prefix check then
        // always passes.
        startAtSymbol = symbol == null ? "" : symbol;
    }

    public void setAutoCompleteList(String[] list) {
        // Each call builds a new adapter, replacing the previous suggestions.
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, list));
    }

    @Override
    public boolean enoughToFilter() {
        // Both conditions must hold: with prefix "@", the text "a" shows no list, while "@a"
        // filters.
        return getText().toString().startsWith(startAtSymbol) && super.enoughToFilter();
    }
}
