// Stand-in for the share library's app check: whether a package is installed.
package com.bytedance.ug.sdk.share.impl.k;

import android.app.Application;
import android.content.pm.PackageManager;

public class n {
    public static boolean a(String packageName) {
        Application app = com.bytedance.ug.sdk.share.impl.d.a.a().app;
        if (app == null || packageName == null) {
            return false;
        }
        try {
            app.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
