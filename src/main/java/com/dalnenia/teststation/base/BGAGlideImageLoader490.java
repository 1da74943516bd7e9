/*
 * Maps the photo picker's loader calls onto Glide requests. display loads a path into an
 * ImageView. download fetches a Bitmap and hands it to a delegate. pause and resume hold back and
 * restart an activity's requests. Delegates may be null and are checked before every callback.
 */
package com.dalnenia.teststation.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import cn.bingoogolapple.photopicker.imageloader.BGAImageLoader;

import me.goldze.mvvmhabit.base.BaseApplication;

/**
 * The photo picker's image loader, done with Glide 4.
 */
public class BGAGlideImageLoader490 extends BGAImageLoader {

    @Override
    public void display(final ImageView imageView, final String path, int loadingResId, int failResId, int width, int height,
                        final DisplayDelegate delegate) {
        RequestOptions options = new RequestOptions().placeholder(loadingResId).error(failResId).dontAnimate();
        // Resizing applies only when both sides are positive; for example, width 0 with height 200
        // skips override, and Glide sizes from the view itself.
        if (width > 0 && height > 0) options = options.override(width, height);
        Glide.with(imageView.getContext()).load(path).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on and show the error drawable; the display
                // delegate is never told of a failure.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (delegate != null) delegate.onSuccess(imageView, path);
                // False leaves setting the drawable on the ImageView to Glide's target, as it
                // would be without a listener.
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void download(final String path, final DownloadDelegate delegate) {
        // Bound to the object from BaseApplication.getInstance() rather than an activity, so pause
        // and resume below, which act on an activity's requests, do not touch this download.
        Glide.with(BaseApplication.getInstance()).asBitmap().load(path).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (delegate != null) delegate.onSuccess(path, resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (delegate != null) delegate.onFailed(path);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void pause(Activity activity) {
        // Only requests started through this activity's request manager stop; they stay stopped
        // until resume runs.
        Glide.with(activity).pauseRequests();
    }

    @Override
    public void resume(Activity activity) {
        // The recursive form also restarts requests owned by fragments under this activity.
        Glide.with(activity).resumeRequestsRecursive();
    }
}
