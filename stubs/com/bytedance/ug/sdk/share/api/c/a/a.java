// Stand-in for the share library's direct-share request, built by a.a_2(activity).
package com.bytedance.ug.sdk.share.api.c.a;

import android.app.Activity;

import com.bytedance.ug.sdk.share.api.entity.h;

import org.json.JSONObject;

import java.util.List;

public class a {
    public Activity activity;
    public JSONObject requestData;
    public String panelId;
    public String resourceId;
    public h content;
    public boolean disableGetShareInfo;
    public List items;
    public boolean forceUpdate;
    public com.bytedance.ug.sdk.share.api.a.a interceptor;

    public static class a_2 {
        private final a request = new a();

        public a_2(Activity activity) {
            request.activity = activity;
        }

        public a_2 a(JSONObject requestData) {
            request.requestData = requestData;
            return this;
        }

        public a_2 a(String panelId) {
            request.panelId = panelId;
            return this;
        }

        public a_2 b(String resourceId) {
            request.resourceId = resourceId;
            return this;
        }

        public a_2 a(h content) {
            request.content = content;
            return this;
        }

        public a_2 a(boolean disableGetShareInfo) {
            request.disableGetShareInfo = disableGetShareInfo;
            return this;
        }

        public a_2 a(List items) {
            request.items = items;
            return this;
        }

        public a_2 b(boolean forceUpdate) {
            request.forceUpdate = forceUpdate;
            return this;
        }

        public a_2 a(com.bytedance.ug.sdk.share.api.a.a interceptor) {
            request.interceptor = interceptor;
            return this;
        }

        public a a() {
            return request;
        }
    }
}
