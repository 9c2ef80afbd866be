// Stand-in for the share library's channel provider, registered with b.a(d, provider).
package com.bytedance.ug.sdk.share.impl.j.b;

import android.content.Context;

public interface b {
    a getChannel(Context context);

    int getChannelIcon();

    String getChannelName();

    c getChannelHandler();

    String getPackageName();

    boolean needFiltered();
}
