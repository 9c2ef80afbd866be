// Stand-in for Snap Creative Kit's SnapMediaSizeException: a media file too large to send.
package com.snapchat.kit.sdk.creative.exceptions;

public class SnapMediaSizeException extends Exception {
    public SnapMediaSizeException(String message) {
        super(message);
    }
}
