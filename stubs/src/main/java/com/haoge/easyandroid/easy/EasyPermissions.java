// Stand-in for EasyAndroid (not served here): asks the system for permissions and reports whether all were granted.
package com.haoge.easyandroid.easy;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class EasyPermissions {
    public interface Callback {
        void onResult(boolean granted);
    }

    private final String[] permissions;
    private Callback callback;

    private EasyPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public static EasyPermissions create(String... permissions) {
        return new EasyPermissions(permissions);
    }

    public EasyPermissions callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public static boolean granted(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public void request(FragmentActivity activity) {
        if (granted(activity, permissions)) {
            if (callback != null) callback.onResult(true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "EasyPermissions").commitAllowingStateLoss();
    }

    /** A fragment without a view that makes the request and receives the system's answer. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        Callback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            else requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            boolean all = results.length > 0;
            for (int r : results) all &= r == PackageManager.PERMISSION_GRANTED;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) callback.onResult(all);
        }
    }
}
