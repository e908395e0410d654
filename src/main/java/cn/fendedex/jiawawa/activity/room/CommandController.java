/*
 * Queues key maps for a Gizwits device and feeds them to it from a Handler loop. The run*KeyPulse
 * methods start pulse runnables that enqueue a map every 800 ms while sending is true, and
 * CommandSender writes the oldest map every 200 ms while running is true. open() sets both flags;
 * close(), onPlaying() and sendEnter() clear sending, cancel pending pulses and empty the queue.
 * flipped remaps each direction to another key, and every map carries the session's cmdType.
 */
package cn.fendedex.jiawawa.activity.room;

import android.os.Handler;
import android.util.Log;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;

import cn.fendedex.jiawawa.util.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CommandController {
    GizWifiDevice device;
    /**
     * running gates CommandSender's rescheduling and sending gates the pulses; both flags are read
     * directly by those classes.
     */
    boolean flipped, running, sending;
    private int cmdType, sessionId;
    private final String keyLeft = "left";
    private final String keyUp = "up";
    private final String keyRight = "right";
    private final String keyDown = "down";
    private final String keyEnter = "enter";
    private final String keyCmdType = "cmdtype";

    Handler handler = new Handler();
    Runnable leftKeyPulse = new LeftKeyPulse(this);
    Runnable upKeyPulse = new UpKeyPulse(this);
    Runnable rightKeyPulse = new RightKeyPulse(this);
    Runnable downKeyPulse = new DownKeyPulse(this);
    /**
     * CommandSender removes index 0, so maps go out in the order they were enqueued.
     */
    List<ConcurrentHashMap<String, Object>> pendingCommands = new ArrayList();

    Runnable senderTask = new CommandSender(this);


    public void open() {
        Log.i("GizWifiSDK", "CommandCtrl open");
        pendingCommands.clear();
        // Guarded so that a second open() cannot post another sender loop and double the send
        // rate.
        if (!running) {
            running = true;
            handler.post(senderTask);
        }
        // Set even when the loop is already running, so pulses work again after onPlaying or
        // sendEnter cleared it.
        sending = true;
    }


    public void close() {
        running = false;
        handler.removeCallbacks(senderTask);
        sending = false;
        cancelPulses();
        pendingCommands.clear();
        Log.i("GizWifiSDK", "CommandCtrl close");
    }


    public void stop() {
        close();
    }

    public void setDevice(GizWifiDevice device) {
        this.device = device;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public void setSession(int sessionId, int cmdType) {
        this.sessionId = sessionId;
        this.cmdType = cmdType;
    }

    public void runLeftKeyPulse() {
        // Enqueues at once, then the pulse reposts itself every 800 ms; a second call before a
        // cancel starts a second chain.
        leftKeyPulse.run();
    }

    public void runUpKeyPulse() {
        upKeyPulse.run();
    }

    public void runRightKeyPulse() {
        rightKeyPulse.run();
    }

    public void runDownKeyPulse() {
        downKeyPulse.run();
    }


    /**
     * The machine has started its own grab: pulses stop and queued moves are dropped.
     */
    public void onPlaying() {
        sending = false;
        cancelPulses();
        pendingCommands.clear();
    }

    /**
     * Leaving mid-round drops the claw, so the machine ends the round before the unbind.
     */
    public void leave() {
        sendEnter();
    }

    public void sendEnter() {
        // Clearing sending and the queue makes this enter map the next one written, with no pulse
        // adding moves after it.
        sending = false;
        cancelPulses();
        pendingCommands.clear();
        enqueueCommand("up", Integer.valueOf(0), "left", Integer.valueOf(0), "right", Integer.valueOf(0), "down", Integer.valueOf(0), "enter", Integer.valueOf(3));
    }

    public void sendReset() {
        // Leaves the queue and sending unchanged, so moves already queued still go out before the
        // all-5 map.
        cancelPulses();
        enqueueCommand("up", Integer.valueOf(5), "left", Integer.valueOf(5), "right", Integer.valueOf(5), "down", Integer.valueOf(5), "enter", Integer.valueOf(0));
    }

    public void sendDirection() {
        // Picks the key the same way DownKeyPulse does, then queues the all-5 map, which is
        // written 200 ms after the move.
        if (flipped) {
            enqueueCommand("up", Integer.valueOf(0), "left", Integer.valueOf(0), "right", Integer.valueOf(3), "down", Integer.valueOf(0), "enter", Integer.valueOf(0));
        } else {
            enqueueCommand("up", Integer.valueOf(0), "left", Integer.valueOf(0), "right", Integer.valueOf(0), "down", Integer.valueOf(3), "enter", Integer.valueOf(0));
        }
        enqueueCommand("up", Integer.valueOf(5), "left", Integer.valueOf(5), "right", Integer.valueOf(5), "down", Integer.valueOf(5), "enter", Integer.valueOf(0));
    }


    // Commands are only queued while the device is subscribed and controllable.
    final void enqueueCommand(String key1, Object value1, String key2, Object value2, String key3, Object value3, String key4, Object value4, String key5, Object value5) {
        // Checked on every call: once the device stops being controllable, each later command is
        // dropped and tracked with sessionId.
        if ((this.device == null) || (!this.device.isSubscribed()) || (this.device.getNetStatus() != GizWifiDeviceNetStatus.GizDeviceControlled)) {
            AnalyticsHelper.trackKeyValueEvent("gizwits", "notCtrl", "" + this.sessionId);
            return;
        }

        // ConcurrentHashMap rejects null keys and values, so no argument may be null; the order of
        // the puts does not matter.
        ConcurrentHashMap<String,Object> map = new ConcurrentHashMap<String,Object>();

        map.put(key2, value2);
        map.put(key1, value1);
        map.put(key3, value3);
        map.put(key4, value4);
        map.put(key5, value5);
        map.put(this.keyCmdType, Integer.valueOf(this.cmdType));
        this.pendingCommands.add(map);
    }

    private void cancelPulses() {
        handler.removeCallbacks(leftKeyPulse);
        handler.removeCallbacks(upKeyPulse);
        handler.removeCallbacks(rightKeyPulse);
        handler.removeCallbacks(downKeyPulse);
    }
}
