// Stand-in for Twitter Kit's TweetComposer: hands text, link and image to the Twitter app with a share
// Intent.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;

public class TweetComposer {
    public static class Builder {
        private final Context context;
        private String text;
        private URL url;
        private Uri image;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public Builder image(Uri image) {
            this.image = image;
            return this;
        }

        public void show() {
            String tweet = url == null ? text : text == null ? url.toString() : text + " " + url;
            Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.twitter.android")
                    .setType(image == null ? "text/plain" : "image/*");
            if (tweet != null) {
                intent.putExtra(Intent.EXTRA_TEXT, tweet);
            }
            if (image != null) {
                intent.putExtra(Intent.EXTRA_STREAM, image).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Without the Twitter app installed this throws ActivityNotFoundException; the real
            // TweetComposer falls back to a tweet page in the browser.
            context.startActivity(intent);
        }
    }
}
