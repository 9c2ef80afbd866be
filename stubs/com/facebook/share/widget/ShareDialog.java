// Stand-in for the Facebook SDK's ShareDialog: starts the Facebook app for a result with the content;
// the result comes back through the registered CallbackManager.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
    public static final int REQUEST_CODE = 0xface + 1;

    private final Activity activity;
    private final String packageName;
    private final int requestCode;

    public ShareDialog(Activity activity) {
        this(activity, "com.facebook.katana", REQUEST_CODE);
    }

    ShareDialog(Activity activity, String packageName, int requestCode) {
        this.activity = activity;
        this.packageName = packageName;
        this.requestCode = requestCode;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        ((CallbackManager.Impl) callbackManager).callbacks.put(requestCode, callback);
    }

    /** Whether there is content and the target app is installed. */
    public boolean canShow(ShareContent content) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return content != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void show(ShareContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(packageName);
        content.writeTo(intent);
        activity.startActivityForResult(intent, requestCode);
    }
}
