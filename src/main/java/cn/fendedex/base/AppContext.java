/*
 * A process-wide static holder for the application Context, a main-thread Handler and the Android
 * ID, plus helpers that use them for toasts, dp conversion, manifest meta-data, version info and a
 * client id. init must run once before the helpers, because they read the fields it sets and would
 * fail on null before then. Lookups that can fail return fixed fallbacks instead of throwing:
 * "0000" for meta-data, "unknown" for the version name and 1 for the version code.
 */
package cn.fendedex.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import cn.fendedex.base.util.SharedPrefs;

public class AppContext {
	/**
	 * Package-private so that ToastRunnable can read it directly when it runs.
	 */
	static Context context;

	private static Handler mainHandler;
	/**
	 * Android_ID
	 */
	private static String androidId;

	/**
	 * Debug模式
	 */
	public static final boolean DEBUG_MODE = false;

	/**
	 * 是否需要记录日志
	 */
	public static final boolean LOG_ENABLED = DEBUG_MODE;

	/**
	 * 获得主线程Handler
	 * 
	 * @return
	 */
	public static Handler getMainHandler() {
		return mainHandler;
	}

	/**
	 * 获得全局Context
	 * 
	 * @return
	 */
	public static Context getContext() {
		return context;
	}

	/**
	 * 获得Android ID
	 * 
	 * @return
	 */
	public static String getAndroidId() {
		return androidId;
	}

	/**
	 * 初始化上下文
	 * 
	 * @param c
	 */
	public static void init(Context c) {
		context = c;
		// Bound to the main Looper, so runnables posted through getMainHandler run on the UI
		// thread whichever thread posts them.
		mainHandler = new Handler(Looper.getMainLooper());
		androidId = Settings.System.getString(getContext().getContentResolver(),
				"android_id");
	}

	public static void showToast(String s) {
		// Null or empty text is dropped. Anything else is posted to the main thread, so this can
		// be called from worker threads.
		if (s != null && !"".equals(s))
			getMainHandler().post(new ToastRunnable(s));
	}

	public static void logMessage(String message) {
	}

	/**
	 * 把dp转换为px
	 * 
	 * @param sizeDp
	 * @return
	 */
	public static int dpToPx(int sizeDp) {
		float density = getContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel. Density 1.5 and 5 dp give 7.5
		// + 0.5 = 8.0, which casts to 8.
		return (int) (density * sizeDp + 0.5f);
	}

	public static String getInstallChannel() {
		return getMetaData("InstallChannel");
	}

	public static String getMetaData(String key) {
		String value;
		try {
			ApplicationInfo ai = getContext().getPackageManager()
					.getApplicationInfo(getContext().getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			// A missing meta-data bundle makes this line throw, and the catch turns that into the
			// same "0000" used for a missing key.
			value = bundle.getString(key);
			value = (value == null) ? "0000" : value;
		} catch (Exception e) {
			e.printStackTrace();
			value = "0000";
		}

		return value;
	}

	public static String getVersionName() {
		String versionName;
		try {
			versionName = getContext().getPackageManager().getPackageInfo(
					getContext().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionName = "unknown";
		}

		return versionName;
	}

	public static int getVersionCode() {
		int versionCode;
		try {
			versionCode = getContext().getPackageManager().getPackageInfo(
					getContext().getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionCode = 1;
		}

		return versionCode;
	}

	/**
	 * The id this install uses as an IM client: the android id, else one made once and kept.
	 */
	public static String getClientId() {
		String id = getAndroidId();
		// The Android ID wins when present. Otherwise a random UUID is made once, stored with
		// SharedPrefs under "clientId", and read back on later calls.
		if (id == null) {
			id = SharedPrefs.getString("clientId");
			if (id == null) {
				id = java.util.UUID.randomUUID().toString();
				SharedPrefs.putString("clientId", id);
			}
		}
		return id;
	}

	public static String getDebugInfo() {
		// Builds three newline-separated lines in the form version:name(code), channel:value and
		// clientId:id.
		return "version:" + getVersionName() + "(" + getVersionCode() + ")\nchannel:"
				+ getInstallChannel() + "\nclientId:" + getClientId();
	}

	public static boolean isJiawawaApp() {
		return "cn.fendedex.jiawawa".equals(getContext().getPackageName());
	}

	public static final String API_URL = "http://api.example/api";

	public static final String TEST_API_URL = "http://192.168.0.81:9000/api";

	public static final int MODE_RELEASE = 2; // 线上模式

	public static final int MODE_DEBUG = 1; // 测试模式

}
