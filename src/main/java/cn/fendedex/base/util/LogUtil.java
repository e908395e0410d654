/*
 * Exposes log.Logger as the nested LogUtil.Logger, adding no members.
 */
package cn.fendedex.base.util;

/**
 * 日志入口，LogUtil.Logger 即 log.Logger
 */
public class LogUtil {

    public static class Logger extends cn.fendedex.base.util.log.Logger {
    }
}
