/*
 * Hosts a scrolling form whose three EditText fields are handed to a SafeKeyboard built from the
 * layout's placeholder, root and scroll views. onCreate must inflate the layout before looking up
 * views and building the keyboard. onBackPressed asks the keyboard whether it still needs handling
 * before letting the activity close.
 */
package com.elrolix.keyboard;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.xuejinwei.numberkeyboard.numberkeyboard.R;

/**
 * 带滚动的布局
 */
public class ScrollViewEditActivity extends AppCompatActivity {

    private SafeKeyboard safeKeyboard;
    private EditText safeEdit8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scroll_veiw_edit);
        setTitle(R.string.scroll_view_test);
        EditText safeEdit = findViewById(R.id.safeEdit);
        EditText safeEdit2 = findViewById(R.id.safeEdit2);
        safeEdit8 = findViewById(R.id.safeEdit8);
        LinearLayout keyboard_place = findViewById(R.id.keyboardPlace);
        View rootView = findViewById(R.id.scrollRoot);
        View scrollLayout = findViewById(R.id.scrollViewScrollLayout);
        // Receives the application context rather than the activity, and the final argument is
        // false. Every view passed in comes from the layout set above, so this must stay after
        // setContentView.
        safeKeyboard = new SafeKeyboard(this.getApplicationContext(), keyboard_place, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter,
                rootView, scrollLayout, false);
        // Only these three fields are passed to the keyboard.
        safeKeyboard.putEditText(safeEdit);
        safeKeyboard.putEditText(safeEdit2);
        safeKeyboard.putEditText(safeEdit8);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onBackPressed() {
        // A null keyboard, or false from stillNeedOptManually(false), gives normal back handling,
        // which closes the activity. Otherwise the back press is used up by hiding the keyboard.
        if (safeKeyboard == null || !safeKeyboard.stillNeedOptManually(false)) {
            super.onBackPressed();
        } else {
            safeKeyboard.hideKeyboard();//关闭键盘,不finish本activity
        }
    }
}
