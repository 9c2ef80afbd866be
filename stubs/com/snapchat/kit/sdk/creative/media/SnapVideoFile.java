// Stand-in for Snap Creative Kit's SnapVideoFile: a video file to send.
package com.snapchat.kit.sdk.creative.media;

import java.io.File;

public class SnapVideoFile {
    public final File file;

    SnapVideoFile(File file) {
        this.file = file;
    }
}
