/*
 * Stand-in for the Gizwits device SDK: one claw machine. While subscribed it is controllable and keeps the
 * claw's position for the round; a drop reports status 3, reports the result to the backend as the machine
 * does, then reports 4 (the claw stands on the prize) or 5. Like the machine, it drops the claw by itself when
 * the round's time is up, watched or not. Callbacks arrive on the main thread.
 */
package com.gizwits.gizwifisdk.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;
import com.google.gson.JsonObject;

import cn.fendedex.base.http.base.client.PostClient;

import java.util.concurrent.ConcurrentHashMap;

public class GizWifiDevice {
    private static final String TAG = "GizWifiDevice";
    /** Command value of a pressed key. */
    private static final Integer ACTIVE = Integer.valueOf(3);
    private static final int STATUS_NONE = 0;
    private static final int STATUS_RUNNING = 3;
    private static final int STATUS_WIN = 4;
    private static final int STATUS_LOSS = 5;
    /** How long the claw takes from the drop to the result. */
    private static final long RESULT_DELAY_MS = 1000;
    /** How long the machine gives a round before it drops the claw by itself (the app counts down 30 s). */
    private static final long ROUND_TIME_MS = 40000;

    private final String did;
    private final String mac;
    private final String productKey;
    private final int prizeX;
    private final int prizeY;

    private GizWifiDeviceListener listener;
    private boolean subscribed;
    private GizWifiDeviceNetStatus netStatus = GizWifiDeviceNetStatus.GizDeviceOnline;
    private int x;
    private int y;
    private int status = STATUS_NONE;
    /** Rounds started; a time-up only ends the round it was set for. */
    private int rounds;

    GizWifiDevice(String did, String mac, String productKey, int prizeX, int prizeY) {
        this.did = did;
        this.mac = mac;
        this.productKey = productKey;
        this.prizeX = prizeX;
        this.prizeY = prizeY;
    }

    public String getDid() {
        return did;
    }

    public String getMacAddress() {
        return mac;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setListener(GizWifiDeviceListener listener) {
        this.listener = listener;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public GizWifiDeviceNetStatus getNetStatus() {
        return netStatus;
    }

    /**
     * Subscribing starts a round: the claw at (0,0), no status yet, and the round's time running. Answered
     * through didSetSubscribe.
     */
    public void setSubscribe(final boolean subscribe) {
        subscribed = subscribe;
        if (subscribe) {
            if (rounds > 0 && status == STATUS_NONE) {
                // The last round's time ran out unwatched: its claw dropped where it stood.
                final int result = result();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        reportToBackend(result);
                    }
                }, "claw-" + did).start();
            }
            netStatus = GizWifiDeviceNetStatus.GizDeviceControlled;
            x = 0;
            y = 0;
            status = STATUS_NONE;
            final int round = ++rounds;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (round == rounds && status == STATUS_NONE) {
                        drop(0);
                    }
                }
            }, ROUND_TIME_MS);
        } else {
            netStatus = GizWifiDeviceNetStatus.GizDeviceOnline;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.didSetSubscribe(GizWifiErrorCode.GIZ_SDK_SUCCESS, GizWifiDevice.this, subscribe);
                }
            }
        });
    }

    /**
     * Takes one command map: each of left/right/up/down at 3 moves the claw one step, enter at 3 drops it.
     * Ignored when not subscribed or while the claw is going down.
     */
    public void write(ConcurrentHashMap<String, Object> data, int sn) {
        if (!subscribed || status == STATUS_RUNNING) {
            Log.w(TAG, did + " ignores " + data + (subscribed ? " while the claw is down" : ": not subscribed"));
            return;
        }
        if (ACTIVE.equals(data.get("left"))) {
            x--;
        }
        if (ACTIVE.equals(data.get("right"))) {
            x++;
        }
        if (ACTIVE.equals(data.get("up"))) {
            y++;
        }
        if (ACTIVE.equals(data.get("down"))) {
            y--;
        }
        if (ACTIVE.equals(data.get("enter"))) {
            drop(sn);
        }
    }

    /** Reports the current status: 0 before any drop of the round, 3 while waiting, then the result. */
    public void getDeviceStatus() {
        report(status, 0);
    }

    private void drop(int sn) {
        status = STATUS_RUNNING;
        report(STATUS_RUNNING, sn);
        final int result = result();
        final int round = rounds;
        Log.i(TAG, did + " drops at (" + x + "," + y + "), status " + result);
        new Thread(new Runnable() {
            @Override
            public void run() {
                reportToBackend(result);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The result is this round's: a round started meanwhile keeps its own.
                        if (round == rounds) {
                            status = result;
                            deliver(result, 0);
                        }
                    }
                }, RESULT_DELAY_MS);
            }
        }, "claw-" + did).start();
    }

    private int result() {
        return (x == prizeX && y == prizeY) ? STATUS_WIN : STATUS_LOSS;
    }

    private void reportToBackend(int result) {
        JsonObject data = new JsonObject();
        data.addProperty("device_id", did);
        data.addProperty("status", result);
        JsonObject body = new JsonObject();
        body.addProperty("service", "device.report");
        body.add("data", data);
        try {
            PostClient.post(body.toString());
        } catch (Exception e) {
            Log.w(TAG, "device.report of " + did + " failed", e);
        }
    }

    private void report(final int value, final int sn) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(value, sn);
            }
        });
    }

    /** On the main thread: hands {"data":{"status":value}} to the listener of a subscribed device. */
    private void deliver(int value, int sn) {
        if (!subscribed || listener == null) {
            return;
        }
        ConcurrentHashMap<String, Object> data = new ConcurrentHashMap<String, Object>();
        data.put("status", Integer.valueOf(value));
        ConcurrentHashMap<String, Object> dataMap = new ConcurrentHashMap<String, Object>();
        dataMap.put("data", data);
        listener.didReceiveData(GizWifiErrorCode.GIZ_SDK_SUCCESS, this, dataMap, sn);
    }
}
