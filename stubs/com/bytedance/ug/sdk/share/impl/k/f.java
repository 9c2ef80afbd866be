// Stand-in for the share library's path check: whether a path is remote and must be downloaded.
package com.bytedance.ug.sdk.share.impl.k;

public class f {
    public static boolean a(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }
}
