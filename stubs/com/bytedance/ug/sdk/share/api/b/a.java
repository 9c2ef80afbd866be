// Stand-in for the share library's app config: the app id.
package com.bytedance.ug.sdk.share.api.b;

public interface a {
    String a();
}
