// Stand-in for the share library's activity-result handler of a channel.
package com.bytedance.ug.sdk.share.impl.j.b;

import android.content.Intent;

public interface c {
    void a(int requestCode, int resultCode, Intent data);
}
