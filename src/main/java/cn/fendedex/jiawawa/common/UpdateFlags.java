package cn.fendedex.jiawawa.common;

/**
 * 更新标识
 */
public class UpdateFlags {
    /**
     * 更新线程正在执行
     */
    public static boolean updateInProgress = false;

    /**
     * 服务器上有新版本
     */
    public static boolean hasNewVersion = false;
}
