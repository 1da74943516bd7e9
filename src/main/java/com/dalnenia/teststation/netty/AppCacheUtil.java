/*
 * Returns a folder named after the FolderType under the application's cache directory, creating it
 * and any missing parents when absent, so logs yields cacheDir/logs.
 */
package com.dalnenia.teststation.netty;

import me.goldze.mvvmhabit.base.BaseApplication;

import java.io.File;

/** Folders under the app's cache directory, created on first use. */
public class AppCacheUtil {
    public enum FolderType {
        logs
    }

    public static File getPathByFolderType(FolderType type) {
        File folder = new File(BaseApplication.getInstance().getCacheDir(), type.name());
        if (!folder.exists()) folder.mkdirs();
        return folder;
    }
}
