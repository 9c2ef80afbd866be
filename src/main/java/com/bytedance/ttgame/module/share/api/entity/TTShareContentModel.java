/*
 * Holds one share's content as a fluent bean. The content type is fixed at construction, while the
 * channel, texts, urls and the TTShareDouYinExtendModel extras are set by chained setters that
 * each return this, so a request can be built in one expression.
 */
package com.bytedance.ttgame.module.share.api.entity;

import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

/**
 * The content of a TTShareData: its type decides which of the fields are shared.
 */
public class TTShareContentModel {
    /**
     * Final and assigned only by the constructor, so it cannot change after creation; a null
     * passed in stays null.
     */
    private final TTShareContentType shareContentType;
    /**
     * Null until setShareType is called, since the constructor takes only the content type.
     */
    private TTShareItemType shareType;
    private String title;
    private String desc;
    private String webPageUrl;
    private String imageUrl;
    private String videoUrl;
    private TTShareDouYinExtendModel shareDouYinExtendModel;

    public TTShareContentModel(TTShareContentType shareContentType) {
        this.shareContentType = shareContentType;
    }

    public TTShareContentType getShareContentType() {
        return shareContentType;
    }

    public TTShareItemType getShareType() {
        return shareType;
    }

    public TTShareContentModel setShareType(TTShareItemType shareType) {
        this.shareType = shareType;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public TTShareContentModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public TTShareContentModel setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public TTShareContentModel setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public TTShareContentModel setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public TTShareContentModel setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    public TTShareDouYinExtendModel getShareDouYinExtendModel() {
        return shareDouYinExtendModel;
    }

    /**
     * The extras object is stored by reference, so later changes the caller makes to it show
     * through this model.
     */
    public TTShareContentModel setShareDouYinExtendModel(TTShareDouYinExtendModel model) {
        this.shareDouYinExtendModel = model;
        return this;
    }
}
