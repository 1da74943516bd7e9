// Stand-in for ARouter (com.alibaba:arouter-api, whose route loading scans dex files): a route path is an intent action that the target screen declares in the manifest.
package com.alibaba.android.arouter.launcher;

import android.app.Application;

import com.alibaba.android.arouter.facade.Postcard;

public final class ARouter {
    private static final ARouter instance = new ARouter();
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    /**
     * Nothing checks here whether init ran. ARouter throws if init was not called first.
     */
    public static ARouter getInstance() {
        return instance;
    }

    public Postcard build(String path) {
        return new Postcard(application, path);
    }
}
