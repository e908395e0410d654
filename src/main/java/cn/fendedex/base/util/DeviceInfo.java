/*
 * Reads device, network, screen and root status from Android system services. The constructor
 * fetches the connectivity, Wi-Fi and window services up front. The telephony service is fetched
 * lazily by the first telephony getter and reused afterwards. Most getters catch exceptions and
 * fall back to a default: "" for strings, SIM_STATE_UNKNOWN for the SIM state, or "UNKNOWN" for
 * the network type. The screen getters catch nothing.
 */
package cn.fendedex.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import cn.fendedex.base.util.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public class DeviceInfo {
    /**
     * Null until a telephony getter runs, and each of those getters fills it on first use.
     */
    private TelephonyManager telephonyManager;
    private WifiManager wifiManager;
    private WindowManager windowManager;
    private ConnectivityManager connectivityManager;

    /**
     * Kept for the lazy telephony lookup.
     */
    private Context context;

    public DeviceInfo(Context context) {
        this.context = context;

        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public String getDeviceId() {
        String deviceId = "";
        try {
            if (telephonyManager == null)
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // On any exception the stack trace is printed and "" is returned.
            deviceId = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    public String getSubscriberId() {
        String subscriberId = "";
        try {
            if (telephonyManager == null)
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            subscriberId = telephonyManager.getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subscriberId;
    }

    public int getSimState() {
        int simState = TelephonyManager.SIM_STATE_UNKNOWN;
        try {
            if (telephonyManager == null)
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            simState = telephonyManager.getSimState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return simState;
    }

    /**
     * Walks every address on every interface and keeps the last IPv4 address that is not loopback.
     * With several active interfaces the result therefore depends on enumeration order, and it is
     * "" when nothing matches.
     */
    public String getIpAddress() {
        String hostIp = "";
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            InetAddress ia = null;
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                Enumeration<InetAddress> ias = ni.getInetAddresses();
                while (ias.hasMoreElements()) {
                    ia = ias.nextElement();

                    // 过滤掉127段的ip地址
                    if (!ia.isLoopbackAddress() && InetAddressUtils.isIPv4Address(ia.getHostAddress())) {
                        hostIp = ia.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            // Only SocketException is caught here.
            Log.e("SocketException--->", e.getLocalizedMessage());
        }
        return hostIp;
    }

    public String getMacAddress() {
        String macAddress = "";
        try {
            //MAC地址，唯一的物理地址
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null)
                macAddress = info.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    public String getPhoneNumber() {
        String phoneNumber = "";
        try {
            if (telephonyManager == null)
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            phoneNumber = telephonyManager.getLine1Number();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneNumber;
    }

    public String getOsName() {
        return "android";
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getNetworkType() {
        String typeName = "UNKNOWN";
        try {
            // With no active network the type stays "UNKNOWN".
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null)
                typeName = info.getTypeName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeName;
    }

    public int getScreenHeight() {
        // Each screen getter fills a fresh DisplayMetrics from the default display.
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public float getScreenDensity() {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.density;
    }

    /**
     * Reports the device as rooted when an su binary exists in either directory and its listing
     * shows the owner execute position set.
     */
    public boolean isRooted() {
        return (new File("/system/bin/su").exists() && canExecute("/system/bin/su"))
                || (new File("/system/xbin/su").exists() && canExecute("/system/xbin/su"));
    }

    /**
     * Decides from the first line of ls -l, where index 3 is the owner execute position. For
     * example, "-rwsr-xr-x" gives 's' and "-rwxr-xr-x" gives 'x', both true, while "-rw-r--r--"
     * gives '-', which is false.
     */
    private boolean canExecute(String filePath) {
        boolean isExecuteable = false;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("ls -l " + filePath);
            // 获取返回内容
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String str = in.readLine();
            Logger.info("DeviceInfo", "isExecuteable", str);
            // Guards against no output and against a line shorter than four characters.
            if (str != null && str.length() >= 4) {
                char flag = str.charAt(3);
                if (flag == 's' || flag == 'x')
                    isExecuteable = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (p != null) {
                // Destroys the child process on every path, including after an IOException.
                p.destroy();
            }
        }
        return isExecuteable;
    }

}
