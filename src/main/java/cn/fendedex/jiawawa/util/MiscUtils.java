package cn.fendedex.jiawawa.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class MiscUtils {

    /**
     * One dot per banner. The dots get the ids 0..count-1, so that group.check(index) selects the
     * banner's dot; dot 0 starts checked. A single banner shows no dots.
     */
    public static void setupIndicators(RadioGroup group, int count, Context ctx) {
        group.removeAllViews();
        int size = (int) (6 * ctx.getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < count; i++) {
            RadioButton dot = new RadioButton(ctx);
            dot.setId(i);
            dot.setClickable(false);
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{android.R.attr.state_checked}, newDot(Color.WHITE, size));
            drawable.addState(new int[]{}, newDot(0x80ffffff, size));
            dot.setButtonDrawable(drawable);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            group.addView(dot, params);
        }
        group.check(0);
        group.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
    }

    private static GradientDrawable newDot(int color, int size) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setSize(size, size);
        return dot;
    }

    /**
     * The name shown for a user: the nickname, else the mobile; an 11-digit phone number is shown
     * with its middle four digits hidden (138****1234). "" when both are empty.
     */
    public static String maskPhoneNumber(String nickname, String mobile) {
        String name = (nickname == null || nickname.length() == 0) ? mobile : nickname;
        if (name == null) {
            return "";
        }
        if (name.matches("1\\d{10}")) {
            return name.substring(0, 3) + "****" + name.substring(7);
        }
        return name;
    }

    /**
     * An emulator: login codes are then sent by voice only.
     */
    public static boolean isSuspiciousDevice() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu");
    }

    public static void moveCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    public static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
