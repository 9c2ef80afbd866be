// Stand-in for Snap Creative Kit's SnapMediaFactory: media files from local files; null for a missing
// file, SnapMediaSizeException past this stand-in's limits (photo 15 MB, video 300 MB).
package com.snapchat.kit.sdk.creative.media;

import com.snapchat.kit.sdk.creative.exceptions.SnapMediaSizeException;

import java.io.File;

public class SnapMediaFactory {
    private static final long MAX_PHOTO = 15L << 20;
    private static final long MAX_VIDEO = 300L << 20;

    public SnapPhotoFile getSnapPhotoFromFile(File file) throws SnapMediaSizeException {
        return check(file, MAX_PHOTO) ? new SnapPhotoFile(file) : null;
    }

    public SnapVideoFile getSnapVideoFromFile(File file) throws SnapMediaSizeException {
        return check(file, MAX_VIDEO) ? new SnapVideoFile(file) : null;
    }

    private static boolean check(File file, long max) throws SnapMediaSizeException {
        if (!file.isFile()) {
            return false;
        }
        if (file.length() > max) {
            throw new SnapMediaSizeException(file + " is larger than " + max + " bytes");
        }
        return true;
    }
}
