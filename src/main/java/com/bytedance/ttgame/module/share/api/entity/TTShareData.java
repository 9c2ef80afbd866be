/*
 * Bundles one share request. The activity, content model and event callback are fixed by the
 * constructor, while the panel id and share strategy are optional and set through chained setters
 * that return this.
 */
package com.bytedance.ttgame.module.share.api.entity;

import android.app.Activity;

import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;

/**
 * A share request of shareContent / shareContentSilent: the content, where to show it and whom to tell.
 */
public class TTShareData {
    private final Activity activity;
    private final TTShareContentModel shareContentModel;
    private final TTShareEventCallback eventCallBack;
    /**
     * Null until setPanelId is called; nothing here checks the value.
     */
    private String panelId;
    private String shareStrategy;

    public TTShareData(Activity activity, TTShareContentModel shareContentModel, TTShareEventCallback eventCallBack) {
        this.activity = activity;
        this.shareContentModel = shareContentModel;
        this.eventCallBack = eventCallBack;
    }

    public Activity getActivity() {
        return activity;
    }

    public TTShareContentModel getShareContentModel() {
        return shareContentModel;
    }

    public TTShareEventCallback getEventCallBack() {
        return eventCallBack;
    }

    public String getPanelId() {
        return panelId;
    }

    /**
     * Returns this so a request can be configured in one expression, e.g. new
     * TTShareData(activity, model, callback).setPanelId(id).setShareStrategy(s).
     */
    public TTShareData setPanelId(String panelId) {
        this.panelId = panelId;
        return this;
    }

    public String getShareStrategy() {
        return shareStrategy;
    }

    public TTShareData setShareStrategy(String shareStrategy) {
        this.shareStrategy = shareStrategy;
        return this;
    }
}
