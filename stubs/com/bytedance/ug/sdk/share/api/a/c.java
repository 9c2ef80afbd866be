// Stand-in for the share library's image callback: a loaded bitmap, or a failure.
package com.bytedance.ug.sdk.share.api.a;

import android.graphics.Bitmap;

public interface c {
    void a(Bitmap bitmap);

    void a();
}
