// Stand-in for the share library's file Uri of a path for a context (a file Uri in this stand-in).
package com.bytedance.ug.sdk.share.impl.k;

import android.content.Context;
import android.net.Uri;

public class e {
    public static Uri a(Context context, String path, boolean video) {
        return l.a(path);
    }
}
