// Stand-in for the Facebook SDK's ShareMessengerGenericTemplateElement: title, subtitle, image, button.
package com.facebook.share.model;

import android.net.Uri;

public class ShareMessengerGenericTemplateElement {
    String title;
    String subtitle;
    Uri imageUrl;
    ShareMessengerURLActionButton button;

    public static class Builder {
        private final ShareMessengerGenericTemplateElement element = new ShareMessengerGenericTemplateElement();

        public Builder setTitle(String title) {
            element.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            element.subtitle = subtitle;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            element.imageUrl = imageUrl;
            return this;
        }

        public Builder setButton(ShareMessengerURLActionButton button) {
            element.button = button;
            return this;
        }

        /**
         * Later setters still change this returned object; the SDK's build returns a new one.
         */
        public ShareMessengerGenericTemplateElement build() {
            return element;
        }
    }
}
