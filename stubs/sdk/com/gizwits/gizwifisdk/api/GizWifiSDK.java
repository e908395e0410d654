/*
 * Stand-in for the Gizwits device SDK: the claw machines of the data file /machines.json (stubs/data) are the
 * devices bound to every signed-in user. Callbacks arrive on the main thread.
 */
package com.gizwits.gizwifisdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class GizWifiSDK {
    private static final GizWifiSDK instance = new GizWifiSDK();

    private Context context;
    private String appId;
    private GizWifiSDKListener listener;
    /** Built once from the data file, so a device keeps its state across discoveries. */
    private List<GizWifiDevice> devices;

    private GizWifiSDK() {
    }

    public static GizWifiSDK sharedInstance() {
        return instance;
    }

    public void startWithAppID(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public void setListener(GizWifiSDKListener listener) {
        this.listener = listener;
    }

    /**
     * Reports through didDiscovered the devices whose product key is in productKeys (all of them when it is
     * null); without a uid or a token the answer is GIZ_SDK_PARAM_INVALID and an empty list.
     */
    public void getBoundDevices(String uid, String token, List<String> productKeys) {
        final List<GizWifiDevice> found = new ArrayList<GizWifiDevice>();
        final GizWifiErrorCode result;
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            result = GizWifiErrorCode.GIZ_SDK_PARAM_INVALID;
        } else {
            result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
            for (GizWifiDevice device : boundDevices()) {
                if (productKeys == null || productKeys.contains(device.getProductKey())) {
                    found.add(device);
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.didDiscovered(result, found);
                }
            }
        });
    }

    private synchronized List<GizWifiDevice> boundDevices() {
        if (devices == null) {
            InputStream in = GizWifiSDK.class.getResourceAsStream("/machines.json");
            if (in == null) {
                throw new IllegalStateException("/machines.json is not on the class path");
            }
            DataFile data;
            try {
                data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), DataFile.class);
            } finally {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            List<GizWifiDevice> list = new ArrayList<GizWifiDevice>();
            for (Room room : data.rooms) {
                for (Machine m : room.machines) {
                    list.add(new GizWifiDevice(m.device_id, m.mac, m.product_key, m.prize[0], m.prize[1]));
                }
            }
            devices = list;
        }
        return devices;
    }

    /** The parts of the data file that make a device. */
    private static class DataFile {
        List<Room> rooms;
    }

    private static class Room {
        List<Machine> machines;
    }

    private static class Machine {
        String device_id;
        String mac;
        String product_key;
        int[] prize;
    }
}
