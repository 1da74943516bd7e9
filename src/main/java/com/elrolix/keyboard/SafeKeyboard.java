/*
 * Replaces the system keyboard for registered fields with an inflated key layout. The constructor
 * inflates it, hides it and wires every tagged key. putEditText makes a field open the keyboard on
 * focus or click, and key taps edit the field held in current. showKeyboard and hideKeyboard share
 * shift, so hiding undoes exactly the lift that keepFieldVisible applied. release must come last,
 * since it empties keyboardPlace.
 */
package com.elrolix.keyboard;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * An in-app number keyboard shown in keyboardPlace for the EditTexts given to putEditText, in place
 * of the system keyboard. The keyboard layout's keys are the views under keyboardViewId tagged
 * "0".."9", ".", "delete" or "done"; done hides the keyboard and hands the field to the OnKeyListener.
 * While it is shown, the content view is moved (or, with moveContent false, scrolled) so that the
 * field stays above it.
 */
public class SafeKeyboard {
    public interface OnKeyListener {
        void onKey(EditText editText);
    }

    private final Context context;
    private final LinearLayout keyboardPlace;
    private final View scrollLayout;
    private final boolean moveContent;
    private final List<EditText> editTexts = new ArrayList<>();
    /**
     * The field that key presses edit. It stays set after hiding and is null only before the first
     * show or after release.
     */
    private EditText current;
    private OnKeyListener onKeyListener;
    /**
     * Sum of all overlaps applied since the last hide. For example, lifts of 40 px and then 25 px
     * leave 65, which hideKeyboard reverses in one step.
     */
    private int shift;

    public SafeKeyboard(Context context, LinearLayout keyboardPlace, int keyboardLayoutRes, int keyboardViewId,
                        View rootView, View scrollLayout) {
        this(context, keyboardPlace, keyboardLayoutRes, keyboardViewId, rootView, scrollLayout, true);
    }

    public SafeKeyboard(Context context, LinearLayout keyboardPlace, int keyboardLayoutRes, int keyboardViewId,
                        View rootView, View scrollLayout, boolean moveContent) {
        this.context = context;
        this.keyboardPlace = keyboardPlace;
        this.scrollLayout = scrollLayout != null ? scrollLayout : rootView;
        this.moveContent = moveContent;
        View container = LayoutInflater.from(context).inflate(keyboardLayoutRes, keyboardPlace, false);
        keyboardPlace.removeAllViews();
        keyboardPlace.addView(container);
        keyboardPlace.setVisibility(View.GONE);
        // keyboardViewId must exist in the inflated layout, because its tagged descendants become
        // the keys.
        bindKeys(container.findViewById(keyboardViewId));
    }

    private void bindKeys(View view) {
        // Any view with a String tag becomes a key. Its tag is the text onKeyPressed inserts,
        // unless the tag is delete or done, and a ViewGroup can be a key and still contain keys.
        if (view.getTag() instanceof String) {
            final String key = (String) view.getTag();
            view.setOnClickListener(v -> onKeyPressed(key));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) bindKeys(group.getChildAt(i));
        }
    }

    public void setOnKeyListener(OnKeyListener listener) {
        this.onKeyListener = listener;
    }

    public void putEditText(final EditText editText) {
        editTexts.add(editText);
        // Stops the system keyboard from opening when the field gains focus.
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) showKeyboard(editText);
        });
        // Clicks are handled too, because tapping a field that already has focus raises no new
        // focus event.
        editText.setOnClickListener(v -> showKeyboard(editText));
    }

    private void showKeyboard(EditText editText) {
        current = editText;
        if (!editText.hasFocus()) editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        keyboardPlace.setVisibility(View.VISIBLE);
        // Posted so that positions are read after the layout pass that places the now-visible
        // keyboardPlace.
        keyboardPlace.post(this::keepFieldVisible);
    }

    private void keepFieldVisible() {
        if (current == null || scrollLayout == null || !isShowing()) return;
        int[] field = new int[2];
        int[] keyboard = new int[2];
        current.getLocationOnScreen(field);
        keyboardPlace.getLocationOnScreen(keyboard);
        // Pixels of the field that lie below the keyboard's top. For example, a field from y 900
        // to 960 over a keyboard at y 920 gives 40.
        int overlap = field[1] + current.getHeight() - keyboard[1];
        if (overlap <= 0) return;
        shift += overlap;
        if (moveContent) {
            // Translation is absolute, so the running total is set here; scrolling is relative, so
            // only the new overlap is added there.
            scrollLayout.setTranslationY(-shift);
        } else {
            scrollLayout.scrollBy(0, overlap);
        }
    }

    private void onKeyPressed(String key) {
        if (current == null) return;
        Editable text = current.getText();
        // The selection ends are ordered and clamped at 0, since a field with no selection reports
        // -1 and a selection can run backwards.
        int start = Math.max(0, Math.min(current.getSelectionStart(), current.getSelectionEnd()));
        int end = Math.max(0, Math.max(current.getSelectionStart(), current.getSelectionEnd()));
        switch (key) {
            case "delete":
                // A selection is deleted whole; otherwise the one character before the cursor
                // goes, and nothing happens at position 0.
                if (end > start) {
                    text.delete(start, end);
                } else if (start > 0) {
                    text.delete(start - 1, start);
                }
                break;
            case "done":
                EditText field = current;
                hideKeyboard();
                // The listener runs after the keyboard is hidden and any shift is undone.
                if (onKeyListener != null) onKeyListener.onKey(field);
                break;
            default:
                // Any other key's text replaces the selection or is inserted at the cursor. For
                // example, typing 5 with the cursor between 1 and 2 in 12 gives 152.
                text.replace(start, end, key);
                break;
        }
    }

    private boolean isShowing() {
        return keyboardPlace.getVisibility() == View.VISIBLE;
    }

    /**
     * True while the keyboard is shown, so Back should hide it instead of leaving; with hideNow the
     * keyboard is hidden here and false is returned.
     */
    public boolean stillNeedOptManually(boolean hideNow) {
        if (hideNow && isShowing()) hideKeyboard();
        return isShowing();
    }

    public void hideKeyboard() {
        keyboardPlace.setVisibility(View.GONE);
        if (scrollLayout != null && shift != 0) {
            if (moveContent) {
                scrollLayout.setTranslationY(0);
            } else {
                scrollLayout.scrollBy(0, -shift);
            }
        }
        shift = 0;
    }

    /**
     * After release the key layout is gone from keyboardPlace and no field can open it again.
     */
    public void release() {
        hideKeyboard();
        for (EditText editText : editTexts) {
            editText.setOnFocusChangeListener(null);
            editText.setOnClickListener(null);
        }
        editTexts.clear();
        current = null;
        onKeyListener = null;
        keyboardPlace.removeAllViews();
    }
}
