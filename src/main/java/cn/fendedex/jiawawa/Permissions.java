/*
 * Permission names built from the package name, such as
 * cn.fendedex.jiawawa.permission.RECEIVE_BROADCAST, kept as compile-time constants.
 */
package cn.fendedex.jiawawa;

public final class Permissions {

    public static final class PushPermissions {
        public static final String RECEIVE_BROADCAST_PERMISSION = AppConfig.PACKAGE_NAME + ".permission.RECEIVE_BROADCAST";
        public static final String JPUSH_MESSAGE_PERMISSION = AppConfig.PACKAGE_NAME + ".permission.JPUSH_MESSAGE";
    }
}
