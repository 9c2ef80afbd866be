// Stand-in for the share library's share channels, with their names.
package com.bytedance.ug.sdk.share.api.c;

public enum d {
    a("wx_timeline"), b("wx"), c("qq"), d("qzone"), e("system"), f("copy_link"), g("dingding"), h("douyin"),
    i("douyin_im"), j("weibo"), m("facebook"), n("line"), o("whatsapp"), p("instagram"), q("tiktok"),
    r("twitter"), s("kakao"), t("snapchat"), u("messenger"), v("toutiao"), y("image_share");

    private final String name;

    d(String name) {
        this.name = name;
    }

    /** The channel of that name, or null. */
    public static d a(String name) {
        for (d channel : values()) {
            if (channel.name.equals(name)) {
                return channel;
            }
        }
        return null;
    }

    /** The channel's name, or null. */
    public static String a(d channel) {
        return channel == null ? null : channel.name;
    }
}
