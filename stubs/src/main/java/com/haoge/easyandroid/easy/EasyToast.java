// Stand-in for EasyAndroid (not served here): shows a real Toast, posted to the main thread when called from another.
package com.haoge.easyandroid.easy;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.haoge.easyandroid.EasyAndroid;

public final class EasyToast {
    public static final EasyToast DEFAULT = new EasyToast();

    public static EasyToast getDEFAULT() {
        return DEFAULT;
    }

    public static final class Companion {
        public static EasyToast getDEFAULT() {
            return DEFAULT;
        }
    }

    public void show(String message, Object... args) {
        final String text = args.length == 0 || message == null ? message : String.format(message, args);
        Runnable task = () -> Toast.makeText(EasyAndroid.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else new Handler(Looper.getMainLooper()).post(task);
    }
}
