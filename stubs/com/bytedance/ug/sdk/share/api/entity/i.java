// Stand-in for the share library's content type: a H5, b TEXT, c IMAGE, d TEXT_IMAGE, e VIDEO, f FILE,
// g MINI_APP, i ALL.
package com.bytedance.ug.sdk.share.api.entity;

public enum i {
    a, b, c, d, e, f, g, i
}
