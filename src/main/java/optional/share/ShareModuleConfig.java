/*
 * Groups static compile-time constants describing one build of the share module, such as its
 * flavor and version.
 */
package optional.share;

public final class ShareModuleConfig {
  public static final boolean DEBUG = false;

  /**
   * Package name is held as a plain string, so this constant refers to no class at compile time.
   */
  public static final String IMPL_PACKAGE_NAME = "com.bytedance.ttgame.module.share.impl";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "i18n";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "2.10.0-dev36";

  public static final String SDK_VERSION = "2.10.0-dev36";
}
