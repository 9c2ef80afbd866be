// Stand-in for the host SDK's game settings; the login way and the aweme name are settings of this stand-in.
package com.bytedance.ttgame.sdk.module.core.internal;

public class GameSdkConfig {
    public static String loginWay;
    public static String awemeName;

    public static String getLoginWay() {
        return loginWay;
    }

    public static String getAwemeName() {
        return awemeName;
    }
}
