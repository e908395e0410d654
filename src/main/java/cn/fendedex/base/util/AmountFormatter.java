/*
 * Formats amounts with at most two decimals: 10.0 gives "10", 3.456 gives "3.46".
 */
package cn.fendedex.base.util;

import java.text.DecimalFormat;

/**
 * 金额显示，去掉多余的小数位，如 10.0 显示为 10
 */
public class AmountFormatter extends StringUtils {

    public static String format(double amount) {
        return new DecimalFormat("#.##").format(amount);
    }
}
