// Stand-in for the Facebook SDK's ShareLinkContent: a link and its quote.
package com.facebook.share.model;

import android.content.Intent;
import android.net.Uri;

/**
 * Later setters still change this returned object; the SDK's build returns a new one.
 */
public class ShareLinkContent extends ShareContent {
    private Uri contentUrl;
    private String quote;

    @Override
    public void writeTo(Intent intent) {
        intent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, String.valueOf(contentUrl)).putExtra("quote", quote);
    }

    public static class Builder {
        private final ShareLinkContent content = new ShareLinkContent();

        public Builder setContentUrl(Uri contentUrl) {
            content.contentUrl = contentUrl;
            return this;
        }

        public Builder setQuote(String quote) {
            content.quote = quote;
            return this;
        }

        public ShareLinkContent build() {
            return content;
        }
    }
}
