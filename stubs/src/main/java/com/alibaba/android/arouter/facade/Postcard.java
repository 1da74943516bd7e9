// Stand-in for ARouter (com.alibaba:arouter-api): a route on its way; navigation() starts the app's screen whose intent filter takes the route as an arouter: URI ("/a/b" -> arouter://a/b).
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

public final class Postcard {
    private final Context context;
    private final String path;

    public Postcard(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public Object navigation() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("arouter:/" + path)).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
            Log.w("ARouter", "There is no route matched: " + path);
            return null;
        }
        context.startActivity(intent);
        return null;
    }
}
