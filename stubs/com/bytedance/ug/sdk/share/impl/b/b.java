// Stand-in for the share library's bitmap callback: a bitmap, or a failure.
package com.bytedance.ug.sdk.share.impl.b;

import android.graphics.Bitmap;

public interface b {
    void a(Bitmap bitmap);

    void a();
}
