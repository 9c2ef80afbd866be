// Stand-in for Snap Creative Kit's SnapCreativeKitApi: sends the content to the Snapchat app with a
// share Intent.
package com.snapchat.kit.sdk.creative.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.snapchat.kit.sdk.creative.models.SnapContent;

public class SnapCreativeKitApi {
    private final Context context;

    public SnapCreativeKitApi(Context context) {
        this.context = context;
    }

    /**
     * Checks for no Snap Kit client id, which the real kit requires in the manifest.
     */
    public void send(SnapContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.snapchat.android").setType(content.mimeType)
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(content.file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
