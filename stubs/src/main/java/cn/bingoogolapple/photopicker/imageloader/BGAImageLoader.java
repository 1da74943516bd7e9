// Stand-in for BGAPhotoPicker 2.x (not served here; the served 1.x has another API): the image loader the app plugs in (the app's own loader uses Glide).
package cn.bingoogolapple.photopicker.imageloader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public abstract class BGAImageLoader {
    public abstract void display(ImageView imageView, String path, int loadingResId, int failResId, int width, int height, DisplayDelegate delegate);

    public abstract void download(String path, DownloadDelegate delegate);

    public abstract void pause(Activity activity);

    public abstract void resume(Activity activity);

    public interface DisplayDelegate {
        void onSuccess(View view, String path);
    }

    public interface DownloadDelegate {
        void onSuccess(String path, Bitmap bitmap);

        void onFailed(String path);
    }
}
