/*
 * Seven log category constants with no fields or behaviour of their own.
 */
package cn.fendedex.base.util.log;

public enum LogType {
    DEBUG,
    SYSTEM,
    ERROR,
    STAT,
    SHARE,
    SEARCH_HISTORY,
    SEARCH_SELL_HISTORY;
}
