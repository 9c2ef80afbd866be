package com.bytedance.ug.sdk.deeplink;

/**
 * Receives what a clipboard check found ("" when nothing); returns true when it took the text.
 */
public interface CallBackForCheckClipboard {
    boolean dealWithClipboard(String text, boolean handled);
}
