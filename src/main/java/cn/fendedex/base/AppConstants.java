/*
 * Broadcast strings: a receive-permission name, and the action that BaseService broadcasts when a
 * response code is from 500 to 599.
 */
package cn.fendedex.base;

public class AppConstants {
    /**
     * 接收广播需要的权限
     */
    public static final String RECEIVE_BROADCAST_PERMISSION
            = "cn.fendedex.jiawawa.permission.RECEIVE_BROADCAST";
    /**
     * Token过期时的广播Action
     */
    public static final String TOKEN_EXPIRED_ACTION = "cn.fendedex.base.action.TOKEN_EXPIRED";
}
