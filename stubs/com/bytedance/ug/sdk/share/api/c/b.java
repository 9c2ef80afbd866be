// Stand-in for the share library's panel content, built by b.a(activity).
package com.bytedance.ug.sdk.share.api.c;

import android.app.Activity;

import com.bytedance.ug.sdk.share.api.a.f;
import com.bytedance.ug.sdk.share.api.a.g_2;
import com.bytedance.ug.sdk.share.api.entity.h;

import org.json.JSONObject;

public class b {
    public Activity activity;
    public String cancelText;
    public boolean disableGetShareInfo;
    public f actionListener;
    public h content;
    public String panelId;
    public String resourceId;
    public JSONObject data;
    public g_2 itemsListener;

    public static class a {
        private final b panel = new b();

        public a(Activity activity) {
            panel.activity = activity;
        }

        public a a(String cancelText) {
            panel.cancelText = cancelText;
            return this;
        }

        public a a(boolean disableGetShareInfo) {
            panel.disableGetShareInfo = disableGetShareInfo;
            return this;
        }

        public a a(f actionListener) {
            panel.actionListener = actionListener;
            return this;
        }

        public a a(h content) {
            panel.content = content;
            return this;
        }

        public a b(String panelId) {
            panel.panelId = panelId;
            return this;
        }

        public a c(String resourceId) {
            panel.resourceId = resourceId;
            return this;
        }

        public a a(JSONObject data) {
            panel.data = data;
            return this;
        }

        public a a(g_2 itemsListener) {
            panel.itemsListener = itemsListener;
            return this;
        }

        public b a() {
            return panel;
        }
    }
}
