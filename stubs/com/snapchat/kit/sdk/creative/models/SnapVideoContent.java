// Stand-in for Snap Creative Kit's SnapVideoContent.
package com.snapchat.kit.sdk.creative.models;

import com.snapchat.kit.sdk.creative.media.SnapVideoFile;

public class SnapVideoContent extends SnapContent {
    public SnapVideoContent(SnapVideoFile video) {
        super(video.file, "video/*");
    }
}
