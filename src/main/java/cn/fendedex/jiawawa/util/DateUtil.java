package cn.fendedex.jiawawa.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * A round's time as the server sends it, "yyyy-MM-dd HH:mm:ss", shown without the seconds.
     * Text in another form is shown as it is; null shows as "".
     */
    public static String formatTime(String time) {
        if (time == null) {
            return "";
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(in.parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
