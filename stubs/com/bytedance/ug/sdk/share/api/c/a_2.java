// Stand-in for the share library's panel item: text, icon and channel of one entry.
package com.bytedance.ug.sdk.share.api.c;

public class a_2 {
    private final int textId;
    private final String text;
    private final int iconId;
    private final String iconUrl;
    private final Object channel;

    public a_2(int textId, String text, int iconId, String iconUrl, Object channel) {
        this.textId = textId;
        this.text = text;
        this.iconId = iconId;
        this.iconUrl = iconUrl;
        this.channel = channel;
    }

    public int a() {
        return textId;
    }

    public String b() {
        return text;
    }

    public int c() {
        return iconId;
    }

    public String d() {
        return iconUrl;
    }

    public Object e() {
        return channel;
    }
}
