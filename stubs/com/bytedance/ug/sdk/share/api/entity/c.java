// Stand-in for the share library's share dialog type (no member is used).
package com.bytedance.ug.sdk.share.api.entity;

public class c {
}
