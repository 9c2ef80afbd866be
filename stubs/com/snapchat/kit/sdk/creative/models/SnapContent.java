// Stand-in for Snap Creative Kit's SnapContent: a media file and its type.
package com.snapchat.kit.sdk.creative.models;

import java.io.File;

public abstract class SnapContent {
    public final File file;
    public final String mimeType;

    SnapContent(File file, String mimeType) {
        this.file = file;
        this.mimeType = mimeType;
    }
}
