// Stand-in for Snap Creative Kit's SnapPhotoFile: a photo file to send.
package com.snapchat.kit.sdk.creative.media;

import java.io.File;

public class SnapPhotoFile {
    public final File file;

    SnapPhotoFile(File file) {
        this.file = file;
    }
}
