// Stand-in for update-app (not served here): downloads with OkHttp and reports on the main thread.
package com.vector.update_app;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateAppHttpUtil implements HttpManager {
    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final File file = new File(path, fileName);
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    final long total = body.contentLength();
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            final float progress = total > 0 ? done / (float) total : 0;
                            main.post(() -> callback.onProgress(progress, total));
                        }
                    }
                    main.post(() -> callback.onResponse(file));
                } catch (IOException e) {
                    main.post(() -> callback.onError(String.valueOf(e.getMessage())));
                }
            }
        });
    }
}
