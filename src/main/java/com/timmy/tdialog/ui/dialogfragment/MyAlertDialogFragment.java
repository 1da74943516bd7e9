/*
 * Builds an alert dialog inside a DialogFragment. newInstance stores the title in the fragment's
 * arguments, and onCreateDialog reads it back to build an AlertDialog with an icon and positive
 * and negative buttons whose listeners only log.
 */
package com.timmy.tdialog.ui.dialogfragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.timmy.tdialog.R;

public class MyAlertDialogFragment extends DialogFragment {

    public static final String TAG = MyAlertDialogFragment.class.getName();

    /**
     * Putting the title in the arguments Bundle, not a constructor field, lets it survive fragment
     * recreation.
     */
    public static MyAlertDialogFragment newInstance(String title) {
        MyAlertDialogFragment fragment = new MyAlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Expects the fragment to have been built by newInstance; without arguments, getArguments
        // returns null here.
        String title = getArguments().getString("title");
        return new AlertDialog.Builder(getActivity())
                .setIcon(R.drawable.customactivityoncrash_error_image)
                .setTitle(title)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            // AlertDialog dismisses itself after either button, so the listeners
                            // only log.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Log.d(TAG, "setPositiveButton");
                            }
                        }
                )
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Log.d(TAG, "setNegativeButton");
                            }
                        }
                )
                .create();
    }
}
