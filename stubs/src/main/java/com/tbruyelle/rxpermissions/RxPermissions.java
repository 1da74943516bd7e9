// Stand-in for RxPermissions on RxJava 1 (not served here): asks the system for permissions and emits whether all were granted.
package com.tbruyelle.rxpermissions;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.haoge.easyandroid.easy.EasyPermissions;

import rx.Observable;

public final class RxPermissions {
    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    /**
     * This stub makes a new object on every call; RxPermissions getInstance hands back one shared
     * instance.
     */
    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    /** The request goes through the EasyPermissions stand-in's request fragment; without an activity it reports the current grant. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.unsafeCreate(subscriber -> {
            EasyPermissions.Callback done = granted -> {
                subscriber.onNext(granted);
                subscriber.onCompleted();
            };
            if (context instanceof FragmentActivity) EasyPermissions.create(permissions).callback(done).request((FragmentActivity) context);
            else done.onResult(EasyPermissions.granted(context, permissions));
        });
    }
}
