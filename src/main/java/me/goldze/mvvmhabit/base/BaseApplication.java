/*
 * Keeps a static reference to the application so that code without a Context, such as SPUtils, can
 * reach it. getInstance gives null until onCreate has run.
 */
package me.goldze.mvvmhabit.base;

import android.app.Application;

/**
 * Application base: getInstance() gives the running application once onCreate has run.
 */
public class BaseApplication extends Application {
    private static BaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static BaseApplication getInstance() {
        return sInstance;
    }
}
