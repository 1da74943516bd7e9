// Stand-in for update-app (not served here): a dialog offering the new version with its notes; "升级" downloads it and opens the installer.
package com.vector.update_app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.io.File;

public class UpdateDialogFragment extends DialogFragment {
    private UpdateAppBean bean;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        bean = (UpdateAppBean) requireArguments().getSerializable("update_dialog_values");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle("是否升级到" + bean.getNewVersion() + "版本？")
                .setMessage(bean.getUpdateLog())
                .setPositiveButton("升级", null);
        if (!bean.isConstraint()) builder.setNegativeButton("取消", null);
        // This button only closes the dialog in this stub; update-app also records the ignored
        // version so that it is not offered again.
        if (bean.getIgnoreVersionShown()) builder.setNeutralButton("忽略此版本", null);
        setCancelable(!bean.isConstraint());
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Button update = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        update.setOnClickListener(v -> download(update));
    }

    private void download(Button update) {
        final Context app = requireContext().getApplicationContext();
        if (bean.getOnlyWifi()) {
            NetworkInfo wifi = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifi == null || !wifi.isConnected()) {
                Toast.makeText(app, "请连接WiFi后再升级", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        String url = bean.getApkFileUrl();
        update.setEnabled(false);
        if (bean.getHideDialog()) dismissAllowingStateLoss();
        bean.getHttpManager().download(url, bean.getTargetPath(), Uri.parse(url).getLastPathSegment(), new HttpManager.FileCallback() {
            @Override
            public void onProgress(float progress, long total) {
                update.setText("下载中 " + (int) (progress * 100) + "%");
            }

            @Override
            public void onResponse(File file) {
                dismissAllowingStateLoss();
                app.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            @Override
            public void onError(String error) {
                update.setEnabled(true);
                update.setText("升级");
                Toast.makeText(app, "下载失败：" + error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
