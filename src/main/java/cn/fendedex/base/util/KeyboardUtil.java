/*
 * Hides or shows the soft keyboard for whichever view has focus in an Activity. Both methods cast
 * the context to Activity and do nothing when no view has focus or the window token is missing.
 * Every exception is swallowed, including a failed cast for a context that is not an Activity.
 */
package cn.fendedex.base.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    /**
     * 隐藏软键盘
     *
     * @param context
     */
    public static void hideKeyboard(Context context) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            if (((Activity) context).getCurrentFocus() != null) {
                IBinder token = ((Activity) context).getCurrentFocus()
                        .getWindowToken();
                if (inputMethodManager != null && token != null) {
                    // HIDE_NOT_ALWAYS leaves on screen a keyboard that was shown with SHOW_FORCED.
                    inputMethodManager.hideSoftInputFromWindow(token,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * 显示软键盘
     *
     * @param context
     */
    public static void showKeyboard(Context context) {
        try {

            InputMethodManager inputMethodManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            if (((Activity) context).getCurrentFocus() != null) {
                IBinder token = ((Activity) context).getCurrentFocus()
                        .getWindowToken();
                // The window token is checked as in hideKeyboard, even though showSoftInput takes
                // the focused view itself.
                if (inputMethodManager != null && token != null) {
                    // Asks for the keyboard on the focused view; any failure is swallowed.
                    inputMethodManager.showSoftInput(((Activity) context).getCurrentFocus(), 0);
                }
            }
        } catch (Exception e) {

        }
    }
}
