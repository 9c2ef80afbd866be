// Stand-in for the Facebook SDK's SharePhoto: a bitmap.
package com.facebook.share.model;

import android.graphics.Bitmap;

public class SharePhoto {
    Bitmap bitmap;

    public static class Builder {
        private final SharePhoto photo = new SharePhoto();

        public Builder setBitmap(Bitmap bitmap) {
            photo.bitmap = bitmap;
            return this;
        }

        /**
         * Unlike the SDK, returns the builder's object.
         */
        public SharePhoto build() {
            return photo;
        }
    }
}
