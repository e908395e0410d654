/*
 * Client description attached to every request: OS, install channel, package name, version,
 * Android ID and a pipe-separated string of device details. Values are gathered on the first
 * construction into static caches and copied into instance fields. Gson, which ApiClient uses to
 * serialize requests, skips static fields, so only the instance fields become JSON keys.
 */
package cn.fendedex.base.http.base;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.util.DeviceInfo;

public class ClientParam {

	private String os;

	/**
	 * 渠道码
	 */
	private String ai;

	private String pkg_name;

	private String ve_name;

	private int ve_code;

	private String si;

	private String ex;

	private static String AI;

	private static String ANDROID_ID;

	private static PackageInfo veInfo;

	private static String exInfo;

	/*
	 * Constructor
	 */
	public ClientParam() {
		init();
	}

	private void init() {
		os = "Android";
		// Any exception ends the method early and is only printed, so the fields after the failing
		// step stay null for this instance. A cache left null is retried by the next construction.
		try {
			if (exInfo == null) {
				DeviceInfo info = new DeviceInfo(AppContext.getContext());
				String imei = info.getDeviceId();
				String imsi = info.getSubscriberId();
				String mobi = info.getPhoneNumber();
				String net = info.getNetworkType();
				int resX = info.getScreenWidth();
				int resY = info.getScreenHeight();
				String mac = info.getMacAddress();
				double density = info.getScreenDensity();
				boolean root = info.isRooted();
				exInfo = "brand:" + Build.BRAND + "|manufacturer:"
						+ Build.MANUFACTURER + "|model:" + Build.MODEL
						+ "|os_v:" + Build.VERSION.RELEASE + "|imei:" + imei
						+ "|imsi:" + imsi + "|net:" + net + "|mobi:" + mobi
						+ "|resX:" + resX + "|resY:" + resY + "|mac:" + mac
						+ "|density:" + density + "|root:" + root;
			}
			ex = exInfo;

			if (veInfo == null) {
				veInfo = AppContext.getContext().getPackageManager()
						.getPackageInfo(AppContext.getContext().getPackageName(), 0);
			}
			pkg_name = veInfo.packageName;
			ve_name = veInfo.versionName;
			ve_code = veInfo.versionCode;
			if (ANDROID_ID == null) {
				ANDROID_ID = Settings.System.getString(
						AppContext.getContext().getContentResolver(),
						"android_id");
			}
			si = ANDROID_ID;
			if (AI == null) {
				AI = AppContext.getInstallChannel();
			}
			ai = AI;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
