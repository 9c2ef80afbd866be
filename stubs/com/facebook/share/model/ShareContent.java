// Stand-in for the Facebook SDK's ShareContent: here, content that writes itself into a share Intent.
package com.facebook.share.model;

import android.content.Intent;

public abstract class ShareContent {
    public abstract void writeTo(Intent intent);
}
