/*
 * Five severity levels carrying the numbers 1 (DEBUG) to 5 (FATAL), which Logger compares to
 * filter messages.
 */
package cn.fendedex.base.util.log;

public enum LogLevel {
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4),
    FATAL(5);

    private final int level;

    private LogLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }
}
