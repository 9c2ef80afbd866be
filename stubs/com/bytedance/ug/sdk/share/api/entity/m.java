// Stand-in for the share library's share strategy: a sdk, b sys, c token, d sys_opt, e image, f video.
package com.bytedance.ug.sdk.share.api.entity;

public enum m {
    a("sdk"), b("sys"), c("token"), d("sys_opt"), e("image"), f("video");

    private final String name;

    m(String name) {
        this.name = name;
    }

    /** The strategy of that name, or null. */
    public static m a(String name) {
        for (m strategy : values()) {
            if (strategy.name.equals(name)) {
                return strategy;
            }
        }
        return null;
    }
}
