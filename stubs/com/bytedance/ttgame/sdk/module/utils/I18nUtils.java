// Stand-in for the host SDK's region helper; the region is a setting of this stand-in.
package com.bytedance.ttgame.sdk.module.utils;

public class I18nUtils {
    public static boolean america;

    public static boolean isAmerica() {
        return america;
    }
}
