// Stand-in for the Facebook SDK's ShareVideo: a local video Uri.
package com.facebook.share.model;

import android.net.Uri;

public class ShareVideo {
    Uri localUrl;

    public static class Builder {
        private final ShareVideo video = new ShareVideo();

        public Builder setLocalUrl(Uri localUrl) {
            video.localUrl = localUrl;
            return this;
        }

        public ShareVideo build() {
            return video;
        }
    }
}
