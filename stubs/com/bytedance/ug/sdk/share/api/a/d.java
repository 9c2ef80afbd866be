// Stand-in for the share library's share-proxy finish listener (no member is called).
package com.bytedance.ug.sdk.share.api.a;

public interface d {
}
