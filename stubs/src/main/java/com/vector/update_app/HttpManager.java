// Stand-in for update-app (not served here): what downloads the new version's file.
package com.vector.update_app;

import java.io.File;
import java.io.Serializable;

public interface HttpManager extends Serializable {
    void download(String url, String path, String fileName, FileCallback callback);

    interface FileCallback {
        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}
