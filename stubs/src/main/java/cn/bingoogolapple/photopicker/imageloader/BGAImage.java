// Stand-in for BGAPhotoPicker 2.x (not served here; the served 1.x has another API): shows images through the loader the app set.
package cn.bingoogolapple.photopicker.imageloader;

import android.app.Activity;
import android.widget.ImageView;

public final class BGAImage {
    /**
     * setImageLoader must run before any call below, or they throw a NullPointerException here;
     * BGAPhotoPicker instead picks a loader on its own from the image libraries it finds on the
     * class path.
     */
    private static BGAImageLoader loader;

    public static void setImageLoader(BGAImageLoader imageLoader) {
        loader = imageLoader;
    }

    public static void display(ImageView imageView, int placeholderResId, String path, int size) {
        loader.display(imageView, path, placeholderResId, placeholderResId, size, size, null);
    }

    public static void pause(Activity activity) {
        loader.pause(activity);
    }

    public static void resume(Activity activity) {
        loader.resume(activity);
    }
}
