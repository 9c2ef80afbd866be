// Stand-in for the Facebook SDK's ShareMessengerURLActionButton: a titled link.
package com.facebook.share.model;

import android.net.Uri;

public class ShareMessengerURLActionButton {
    String title;
    Uri url;

    public static class Builder {
        private final ShareMessengerURLActionButton button = new ShareMessengerURLActionButton();

        public Builder setTitle(String title) {
            button.title = title;
            return this;
        }

        public Builder setUrl(Uri url) {
            button.url = url;
            return this;
        }

        /**
         * Later setters still change this object; the SDK builds anew.
         */
        public ShareMessengerURLActionButton build() {
            return button;
        }
    }
}
