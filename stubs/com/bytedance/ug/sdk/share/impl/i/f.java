// Stand-in for the share library's share token type (no member is used).
package com.bytedance.ug.sdk.share.impl.i;

public class f {
}
