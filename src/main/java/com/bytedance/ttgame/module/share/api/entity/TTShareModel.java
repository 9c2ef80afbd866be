/*
 * Describes what a share sends: a bitmap and image urls, link, title, text, video, hashtag and
 * mini app extras, plus routing data such as the channel, strategy, panel id and event callback.
 * Most fields are written only through the nested Builder, which fills one model instance
 * directly; only the strategy, panel id and get-share-info flag have setters on the model itself.
 * The image url and thumbnail url share one field, so either builder setter overwrites the other
 * and both getters return it. build fills in the content type from the builder's only-share flags
 * when none was set.
 */
package com.bytedance.ttgame.module.share.api.entity;

import android.graphics.Bitmap;

import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * What is shared and where. The link url is the target url, and the thumbnail url is the image url.
 */
public class TTShareModel {
    private Bitmap image;
    private String hiddenImageUrl;
    /**
     * Backs both getImageUrl and getThumbnailUrl; whichever of setImageUrl and setThumbnailUrl ran
     * last decides its value.
     */
    private String imageUrl;
    private String qrcodeImageUrl;
    /**
     * Written by Builder.setLinkUrl and read by getTargetUrl.
     */
    private String targetUrl;
    private String title;
    private String text;
    private String videoUrl;
    private String extraParams;
    private ArrayList<String> hashTag;
    private TTDYMicroAppInfo dyMicroAppInfo;
    private TTDYAnchorAppInfo dyAnchorAppInfo;
    private TTShareContentType shareContentType;
    private TTShareItemType shareType;
    private String shareStrategy;
    private TTShareEventCallback eventCallBack;
    /**
     * False unless setIsDisableGetShareInfo is called; no builder method writes it.
     */
    private boolean disableGetShareInfo;
    private String panelId;
    /**
     * No method in this class or its builder assigns resourceId, requestData or forceUpdate, so
     * their getters return null, null and false.
     */
    private String resourceId;
    private JSONObject requestData;
    private boolean forceUpdate;

    public Bitmap getImage() {
        return image;
    }

    public String getHiddenImageUrl() {
        return hiddenImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Reads the same field as getImageUrl; there is no separate thumbnail value.
     */
    public String getThumbnailUrl() {
        return imageUrl;
    }

    public String getQrcodeImageUrl() {
        return qrcodeImageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getExtraParams() {
        return extraParams;
    }

    public ArrayList<String> getHashTag() {
        return hashTag;
    }

    public TTDYMicroAppInfo getDyMicroAppInfo() {
        return dyMicroAppInfo;
    }

    public TTDYAnchorAppInfo getDyAnchorAppInfo() {
        return dyAnchorAppInfo;
    }

    public TTShareContentType getShareContentType() {
        return shareContentType;
    }

    public TTShareItemType getShareType() {
        return shareType;
    }

    public String getShareStrategy() {
        return shareStrategy;
    }

    public void setShareStrategy(String shareStrategy) {
        this.shareStrategy = shareStrategy;
    }

    public TTShareEventCallback getEventCallBack() {
        return eventCallBack;
    }

    public boolean isDisableGetShareInfo() {
        return disableGetShareInfo;
    }

    public void setIsDisableGetShareInfo(boolean disableGetShareInfo) {
        this.disableGetShareInfo = disableGetShareInfo;
    }

    public String getPanelId() {
        return panelId;
    }

    public void setPanelId(String panelId) {
        this.panelId = panelId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public JSONObject getRequestData() {
        return requestData;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    /**
     * Without an explicit content type, the only-share flag decides it (H5, text, video, image, in
     * that order); with none of them it is ALL.
     */
    public static class Builder {
        /**
         * Created with the builder and returned by build, so each builder yields one model, and
         * setters called after build still change that returned model.
         */
        private final TTShareModel model = new TTShareModel();
        /**
         * The only-share flags live on the builder, not the model; they count only inside build
         * and cannot be read from the result.
         */
        private boolean onlyH5;
        private boolean onlyText;
        private boolean onlyVideo;
        private boolean onlyImage;

        public Builder setImage(Bitmap image) {
            model.image = image;
            return this;
        }

        public Builder setHiddenImageUrl(String hiddenImageUrl) {
            model.hiddenImageUrl = hiddenImageUrl;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            model.imageUrl = imageUrl;
            return this;
        }

        /**
         * Writes the same field as setImageUrl, e.g. setImageUrl(a).setThumbnailUrl(b) leaves b
         * for both getters.
         */
        public Builder setThumbnailUrl(String thumbnailUrl) {
            model.imageUrl = thumbnailUrl;
            return this;
        }

        public Builder setQrcodeImageUrl(String qrcodeImageUrl) {
            model.qrcodeImageUrl = qrcodeImageUrl;
            return this;
        }

        public Builder setLinkUrl(String linkUrl) {
            model.targetUrl = linkUrl;
            return this;
        }

        public Builder setTitle(String title) {
            model.title = title;
            return this;
        }

        public Builder setText(String text) {
            model.text = text;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            model.videoUrl = videoUrl;
            return this;
        }

        public Builder setExtraParams(String extraParams) {
            model.extraParams = extraParams;
            return this;
        }

        public Builder setHashTag(ArrayList<String> hashTag) {
            model.hashTag = hashTag;
            return this;
        }

        public Builder setTTDYMicroAppInfo(TTDYMicroAppInfo info) {
            model.dyMicroAppInfo = info;
            return this;
        }

        public Builder setTTDYAnchorAppInfo(TTDYAnchorAppInfo info) {
            model.dyAnchorAppInfo = info;
            return this;
        }

        /**
         * An explicit type set here wins over every only-share flag in build; setting null hands
         * the choice back to the flags.
         */
        public Builder setShareContentType(TTShareContentType type) {
            model.shareContentType = type;
            return this;
        }

        public Builder setIsOnlyShareH5(boolean onlyH5) {
            this.onlyH5 = onlyH5;
            return this;
        }

        public Builder setIsOnlyShareText(boolean onlyText) {
            this.onlyText = onlyText;
            return this;
        }

        public Builder setIsOnlyShareVideo(boolean onlyVideo) {
            this.onlyVideo = onlyVideo;
            return this;
        }

        public Builder setIsOnlyShareImage(boolean onlyImage) {
            this.onlyImage = onlyImage;
            return this;
        }

        public Builder setShareType(TTShareItemType shareType) {
            model.shareType = shareType;
            return this;
        }

        public Builder setShareStrategy(String shareStrategy) {
            model.shareStrategy = shareStrategy;
            return this;
        }

        public Builder setEventCallBack(TTShareEventCallback eventCallBack) {
            model.eventCallBack = eventCallBack;
            return this;
        }

        /**
         * Calling build again returns the same object, and a content type filled in by the first
         * call is kept because it is no longer null.
         */
        public TTShareModel build() {
            if (model.shareContentType == null) {
                // The first true flag wins: onlyText and onlyImage both true give TEXT, and all
                // four false give ALL.
                model.shareContentType = onlyH5 ? TTShareContentType.H5 : onlyText ? TTShareContentType.TEXT
                        : onlyVideo ? TTShareContentType.VIDEO : onlyImage ? TTShareContentType.IMAGE : TTShareContentType.ALL;
            }
            return model;
        }
    }
}
