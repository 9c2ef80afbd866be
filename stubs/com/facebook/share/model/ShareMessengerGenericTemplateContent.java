// Stand-in for the Facebook SDK's ShareMessengerGenericTemplateContent: one element for a page, sent as
// subject (title), text (button link) and extras.
package com.facebook.share.model;

import android.content.Intent;

public class ShareMessengerGenericTemplateContent extends ShareContent {
    private ShareMessengerGenericTemplateElement element;
    private String pageId;

    @Override
    public void writeTo(Intent intent) {
        intent.setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, element.title)
                .putExtra(Intent.EXTRA_TEXT, String.valueOf(element.button.url))
                .putExtra("subtitle", element.subtitle)
                .putExtra("image_url", element.imageUrl == null ? null : element.imageUrl.toString())
                .putExtra("button_title", element.button.title)
                .putExtra("page_id", pageId);
    }

    public static class Builder {
        private final ShareMessengerGenericTemplateContent content = new ShareMessengerGenericTemplateContent();

        public Builder setGenericTemplateElement(ShareMessengerGenericTemplateElement element) {
            content.element = element;
            return this;
        }

        public Builder setPageId(String pageId) {
            content.pageId = pageId;
            return this;
        }

        /**
         * Later setters still change this returned object; the SDK's build returns a new one.
         */
        public ShareMessengerGenericTemplateContent build() {
            return content;
        }
    }
}
