/*
 * Build-time constants for a release build with debugging off, version code 6 named 1.0.4;
 * Permissions derives its permission names from PACKAGE_NAME.
 */
package cn.fendedex.jiawawa;

public final class AppConfig {

    public static final boolean DEBUG_ENABLED = false;
    public static final String PACKAGE_NAME = "cn.fendedex.jiawawa";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 6;
    public static final String VERSION_NAME = "1.0.4";
}
