// Stand-in for the share library's share content, built by h.a.
package com.bytedance.ug.sdk.share.api.entity;

import android.graphics.Bitmap;

import com.bytedance.ug.sdk.share.api.a.i;

public class h {
    private Bitmap image;
    private String hiddenImageUrl;
    private String imageUrl;
    private String qrcodeUrl;
    private String targetUrl;
    private String title;
    private String videoUrl;
    private String text;
    private com.bytedance.ug.sdk.share.api.entity.i contentType = com.bytedance.ug.sdk.share.api.entity.i.i;
    private j params;
    private com.bytedance.ug.sdk.share.api.c.d channel;
    private m strategy;
    private i listener;

    public void a(Bitmap image) {
        this.image = image;
    }

    public void l(String hiddenImageUrl) {
        this.hiddenImageUrl = hiddenImageUrl;
    }

    public void e(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void j(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public void c(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void a(String title) {
        this.title = title;
    }

    public void f(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void d(String text) {
        this.text = text;
    }

    public void a(com.bytedance.ug.sdk.share.api.c.d channel) {
        this.channel = channel;
    }

    public void a(m strategy) {
        this.strategy = strategy;
    }

    public Bitmap d() {
        return image;
    }

    public String t() {
        return hiddenImageUrl;
    }

    public String o() {
        return imageUrl;
    }

    public String s() {
        return qrcodeUrl;
    }

    public String f() {
        return targetUrl;
    }

    public String e() {
        return title;
    }

    public String p() {
        return videoUrl;
    }

    public com.bytedance.ug.sdk.share.api.entity.i m() {
        return contentType;
    }

    public String h() {
        return text;
    }

    public j b() {
        return params;
    }

    public com.bytedance.ug.sdk.share.api.c.d l() {
        return channel;
    }

    public i a() {
        return listener;
    }

    public m i() {
        return strategy;
    }

    public static class a {
        private final h content = new h();

        public a a(Bitmap image) {
            content.image = image;
            return this;
        }

        public a i(String hiddenImageUrl) {
            content.hiddenImageUrl = hiddenImageUrl;
            return this;
        }

        public a d(String imageUrl) {
            content.imageUrl = imageUrl;
            return this;
        }

        public a h(String qrcodeUrl) {
            content.qrcodeUrl = qrcodeUrl;
            return this;
        }

        public a b(String targetUrl) {
            content.targetUrl = targetUrl;
            return this;
        }

        public a a(String title) {
            content.title = title;
            return this;
        }

        public a e(String videoUrl) {
            content.videoUrl = videoUrl;
            return this;
        }

        /** The content type; b(i) sets the same one, as the type the panel started with. */
        public a a(com.bytedance.ug.sdk.share.api.entity.i type) {
            content.contentType = type;
            return this;
        }

        public a b(com.bytedance.ug.sdk.share.api.entity.i type) {
            return a(type);
        }

        public a c(String text) {
            content.text = text;
            return this;
        }

        public a a(j params) {
            content.params = params;
            return this;
        }

        public a a(com.bytedance.ug.sdk.share.api.c.d channel) {
            content.channel = channel;
            return this;
        }

        public a a(m strategy) {
            content.strategy = strategy;
            return this;
        }

        public a a(i listener) {
            content.listener = listener;
            return this;
        }

        public h a() {
            return content;
        }
    }
}
