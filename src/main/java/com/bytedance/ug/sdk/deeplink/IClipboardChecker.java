package com.bytedance.ug.sdk.deeplink;

import android.content.Context;

import java.util.List;

/**
 * One kind of clipboard text (scheme link, attribution token, invite code).
 */
public interface IClipboardChecker {
    /** Handles the text when it is of this kind; true when it was. */
    boolean check(Context context, String text);

    boolean isMatch(String text);

    boolean isSelf(String text);

    /** Checks the clipboard texts read at beginTime (-1 for texts handed in). */
    boolean process(List<String> itemTextList, long beginTime);

    int getPriority();
}
