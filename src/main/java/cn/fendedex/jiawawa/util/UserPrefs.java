package cn.fendedex.jiawawa.util;

import cn.fendedex.base.util.SharedPrefs;
import cn.fendedex.jiawawa.vo.model.user.GizwitsUser;
import cn.fendedex.jiawawa.vo.model.user.UserInfoModel;

/**
 * The logged-in user and the app settings, in the same prefs file as SharedPrefs.
 */
public class UserPrefs extends SharedPrefs {

    // ExtInfo reads the token under this key for every request.
    private static final String KEY_TOKEN = "userInfo.token";
    private static final String KEY_UID = "userInfo.uid";
    private static final String KEY_NICKNAME = "userInfo.nickname";
    private static final String KEY_HEAD_IMG = "userInfo.headImg";
    private static final String KEY_MOBILE = "userInfo.mobile";
    private static final String KEY_PAY_PASSWD_SET = "userInfo.payPasswdSet";
    private static final String KEY_GIZWITS_UID = "userInfo.gizwitsUid";
    private static final String KEY_GIZWITS_TOKEN = "userInfo.gizwitsToken";

    // Not user info: they stay after a logout.
    private static final String KEY_LAST_LOGIN_ACCOUNT = "lastLoginAccount";
    private static final String KEY_BG_MUSIC = "bgMusicEnabled";
    private static final String KEY_DANMAKU = "danmakuEnabled";

    /**
     * The account typed at the last login, shown again on the login screen ("" if none).
     */
    public static String getLastLoginAccount() {
        return getStringOrDefault(KEY_LAST_LOGIN_ACCOUNT, "");
    }

    public static void setLastLoginAccount(String account) {
        putString(KEY_LAST_LOGIN_ACCOUNT, account);
    }

    public static void saveUserInfo(UserInfoModel info) {
        // Cleared first, since a null value is not stored and would leave the last user's value.
        clearUserInfo();
        putString(KEY_TOKEN, info.getToken());
        putInt(KEY_UID, info.getUid());
        putString(KEY_NICKNAME, info.getNickname());
        putString(KEY_HEAD_IMG, info.getHead_img());
        // The mobile arrives masked (138****0000), while the pay password dialog sends the stored one
        // for a code: keep the whole number typed at login when it is the one masked, else none (the
        // dialog then asks for the number and stores it).
        String account = getLastLoginAccount();
        putString(KEY_MOBILE, MiscUtils.maskPhoneNumber(null, account).equals(info.getMobile()) ? account : null);
        putBoolean(KEY_PAY_PASSWD_SET, info.is_set_pay_passwd());
        GizwitsUser gizwitsUser = info.getGizwits_user_obj();
        if (gizwitsUser != null) {
            putString(KEY_GIZWITS_UID, gizwitsUser.getUid());
            putString(KEY_GIZWITS_TOKEN, gizwitsUser.getToken());
        }
    }

    public static void clearUserInfo() {
        remove(KEY_TOKEN);
        remove(KEY_UID);
        remove(KEY_NICKNAME);
        remove(KEY_HEAD_IMG);
        remove(KEY_MOBILE);
        remove(KEY_PAY_PASSWD_SET);
        remove(KEY_GIZWITS_UID);
        remove(KEY_GIZWITS_TOKEN);
    }

    /**
     * 0 when no one is logged in.
     */
    public static int getUid() {
        return getInt(KEY_UID, 0);
    }

    /**
     * null when no one is logged in.
     */
    public static String getToken() {
        return getString(KEY_TOKEN);
    }

    public static void setToken(String token) {
        putString(KEY_TOKEN, token);
    }

    public static String getNickname() {
        return getString(KEY_NICKNAME);
    }

    /**
     * Never null, since it goes to Uri.parse.
     */
    public static String getHeadImg() {
        return getStringOrDefault(KEY_HEAD_IMG, "");
    }

    public static String getMobile() {
        return getString(KEY_MOBILE);
    }

    public static void setMobile(String mobile) {
        putString(KEY_MOBILE, mobile);
    }

    public static boolean isPayPasswdSet() {
        return getBoolean(KEY_PAY_PASSWD_SET, false);
    }

    public static void setPayPasswdSet(boolean set) {
        putBoolean(KEY_PAY_PASSWD_SET, set);
    }

    public static String getGizwitsUid() {
        return getString(KEY_GIZWITS_UID);
    }

    public static void setGizwitsUid(String uid) {
        putString(KEY_GIZWITS_UID, uid);
    }

    public static String getGizwitsToken() {
        return getString(KEY_GIZWITS_TOKEN);
    }

    public static void setGizwitsToken(String token) {
        putString(KEY_GIZWITS_TOKEN, token);
    }

    public static boolean isBgMusicEnabled() {
        return getBoolean(KEY_BG_MUSIC, true);
    }

    public static void setBgMusicEnabled(boolean enabled) {
        putBoolean(KEY_BG_MUSIC, enabled);
    }

    public static boolean isDanmakuEnabled() {
        return getBoolean(KEY_DANMAKU, true);
    }

    public static void setDanmakuEnabled(boolean enabled) {
        putBoolean(KEY_DANMAKU, enabled);
    }
}
