/*
 * Holds compile-time build constants: the release build type, the flavor, version identifiers, a
 * disabled debug flag and the implementation package name.
 */
package app.optional.share;

public final class ShareBuildConfig {
    public static final boolean DEBUG = false;
    public static final String IMPL_PACKAGE = "com.bytedance.ttgame.module.share.impl";
    public static final String SDK_VERSION = "2.10.0-dev20";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "2.10.0-dev20";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "i18n";
}
