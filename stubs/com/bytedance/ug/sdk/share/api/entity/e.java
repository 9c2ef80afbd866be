// Stand-in for the share library's permission event: a SHOW, b DENIED, c GRANTED.
package com.bytedance.ug.sdk.share.api.entity;

public enum e {
    a, b, c
}
