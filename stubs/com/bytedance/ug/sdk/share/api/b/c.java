// Stand-in for the share library's download config: saves url to new File(dir, fileName), or cancels.
package com.bytedance.ug.sdk.share.api.b;

import com.bytedance.ug.sdk.share.api.entity.h;

public interface c {
    void a(h content, String url, String dir, String fileName, com.bytedance.ug.sdk.share.api.a.e listener);

    void a(h content, String url, String dir, String fileName);
}
