// Stand-in for the share library's Facebook helper: the Facebook app's share targets.
package com.bytedance.ug.sdk.share.channel.facebook.helper;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class FacebookShareWrapper {
    public static List<ResolveInfo> a() {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("*/*").setPackage("com.facebook.katana");
        return com.bytedance.ug.sdk.share.impl.d.a.a().app.getPackageManager().queryIntentActivities(intent, 0);
    }
}
