// Stand-in for the Facebook SDK's ShareVideoContent: a video, sent as the stream.
package com.facebook.share.model;

import android.content.Intent;

public class ShareVideoContent extends ShareContent {
    private ShareVideo video;

    @Override
    public void writeTo(Intent intent) {
        intent.setType("video/*").putExtra(Intent.EXTRA_STREAM, video.localUrl)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static class Builder {
        private final ShareVideoContent content = new ShareVideoContent();

        public Builder setVideo(ShareVideo video) {
            content.video = video;
            return this;
        }

        /**
         * Later setters still change this object; the SDK builds anew.
         */
        public ShareVideoContent build() {
            return content;
        }
    }
}
