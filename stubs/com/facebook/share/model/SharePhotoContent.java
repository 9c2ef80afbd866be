// Stand-in for the Facebook SDK's SharePhotoContent: photos, sent as the "photos" bitmaps.
package com.facebook.share.model;

import android.content.Intent;
import android.graphics.Bitmap;

import java.util.ArrayList;

public class SharePhotoContent extends ShareContent {
    private final ArrayList<Bitmap> bitmaps = new ArrayList<>();

    @Override
    public void writeTo(Intent intent) {
        intent.setType("image/*").putParcelableArrayListExtra("photos", bitmaps);
    }

    public static class Builder {
        private final SharePhotoContent content = new SharePhotoContent();

        /**
         * A null photo throws here; the SDK's addPhoto skips null.
         */
        public Builder addPhoto(SharePhoto photo) {
            content.bitmaps.add(photo.bitmap);
            return this;
        }

        public SharePhotoContent build() {
            return content;
        }
    }
}
