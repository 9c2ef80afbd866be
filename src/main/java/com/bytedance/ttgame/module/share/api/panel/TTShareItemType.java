package com.bytedance.ttgame.module.share.api.panel;

import com.bytedance.ttgame.module.share.api.TTPanelItemType;

/**
 * The share channels; getChannel gives the name the share library knows each by.
 */
public enum TTShareItemType implements TTPanelItemType {
    WX_TIMELINE("wx_timeline"), WX("wx"), QQ("qq"), QZONE("qzone"), SYSTEM("system"), COPY_LINK("copy_link"),
    DINGDING("dingding"), DOUYIN("douyin"), DOUYIN_IM("douyin_im"), WEIBO("weibo"), FACEBOOK("facebook"),
    LINE("line"), WHATSAPP("whatsapp"), INSTAGRAM("instagram"), TIKTOK("tiktok"), TWITTER("twitter"),
    KAKAO("kakao"), SNAPCHAT("snapchat"), MESSENGER("messenger"), TOUTIAO("toutiao"), IMAGE_SHARE("image_share");

    private final String channel;

    TTShareItemType(String channel) {
        this.channel = channel;
    }

    /**
     * The channel name of a type, or null for none.
     */
    public static String getChannel(TTShareItemType type) {
        return type == null ? null : type.channel;
    }
}
