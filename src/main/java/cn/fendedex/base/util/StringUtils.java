package cn.fendedex.base.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Splits on any of separatorChars; empty pieces are dropped. A null str gives null.
     */
    public static String[] split(String str, String separatorChars) {
        if (str == null)
            return null;
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i <= str.length(); i++) {
            if (i == str.length() || separatorChars.indexOf(str.charAt(i)) >= 0) {
                if (i > start)
                    parts.add(str.substring(start, i));
                start = i + 1;
            }
        }
        return parts.toArray(new String[parts.size()]);
    }

    /**
     * Null-safe; the indexes are clamped to the string, and an empty range gives "".
     */
    public static String substring(String str, int start, int end) {
        if (str == null)
            return null;
        start = Math.max(0, start);
        end = Math.min(str.length(), end);
        return start >= end ? "" : str.substring(start, end);
    }
}
