// Stand-in for EasyAndroid (not served here): keeps the application for the easy.* helpers.
package com.haoge.easyandroid;

import android.app.Application;

public final class EasyAndroid {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplicationContext() {
        return application;
    }
}
