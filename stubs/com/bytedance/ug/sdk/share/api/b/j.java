// Stand-in for the share library's permission config: checks and requests runtime permissions.
package com.bytedance.ug.sdk.share.api.b;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ug.sdk.share.api.entity.h;

public interface j {
    boolean a(Context context, String permission);

    void a(Activity activity, String[] permissions, h content, com.bytedance.ug.sdk.share.api.a.h listener);
}
