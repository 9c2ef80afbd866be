// Stand-in for the share library's config, built by o.a from the app's configs.
package com.bytedance.ug.sdk.share.api.b;

import com.bytedance.ug.sdk.share.api.config.ShareMonitorConfig;

public class o {
    public com.bytedance.ug.sdk.share.api.b.a appConfig;
    public c downloadConfig;
    public g_2 keyConfig;
    public i networkConfig;
    public e imageConfig;
    public ShareMonitorConfig monitorConfig;
    public j permissionConfig;

    public static class a {
        private final o config = new o();

        public a a(com.bytedance.ug.sdk.share.api.b.a appConfig) {
            config.appConfig = appConfig;
            return this;
        }

        public a a(c downloadConfig) {
            config.downloadConfig = downloadConfig;
            return this;
        }

        public a a(g_2 keyConfig) {
            config.keyConfig = keyConfig;
            return this;
        }

        public a a(i networkConfig) {
            config.networkConfig = networkConfig;
            return this;
        }

        public a a(e imageConfig) {
            config.imageConfig = imageConfig;
            return this;
        }

        public a a(ShareMonitorConfig monitorConfig) {
            config.monitorConfig = monitorConfig;
            return this;
        }

        public a a(j permissionConfig) {
            config.permissionConfig = permissionConfig;
            return this;
        }

        public o a() {
            return config;
        }
    }
}
