// Stand-in for the numberkeyboard module (not served here): the app only constructs it; with true the system keyboard stays hidden when the screen opens, as the screen brings its own keyboard.
package com.xuejinwei.numberkeyboard.numberkeyboard;

import android.app.Activity;
import android.view.WindowManager;

public class KeyboardUtil {
    public KeyboardUtil(Activity activity, boolean hideSystemKeyboard) {
        if (hideSystemKeyboard) activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
