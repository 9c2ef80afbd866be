// Stand-in for the share library's file Uri of a path.
package com.bytedance.ug.sdk.share.impl.k;

import android.net.Uri;

import java.io.File;

public class l {
    public static Uri a(String path) {
        return Uri.fromFile(new File(path));
    }
}
