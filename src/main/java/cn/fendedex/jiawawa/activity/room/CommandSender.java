/*
 * Drains CommandController's queue one map at a time. Each run writes the oldest map to the
 * device, then reposts itself 200 ms later, and it stops rescheduling once running is false.
 */
package cn.fendedex.jiawawa.activity.room;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

class CommandSender implements Runnable {
    final CommandController controller;

    CommandSender(CommandController controller) {
        this.controller = controller;
    }

    // Sends at most one queued command per 200 ms while running.
    public void run() {
        if (controller.running) {
            if (controller.pendingCommands.size() > 0) {
                ConcurrentHashMap command = controller.pendingCommands.remove(0);
                controller.device.write(command, 5);
                Log.i("GizWifiSDK", "sendCommand：" + command.toString() + ",  netstatus:" + controller.device.getNetStatus() + ",   size:" + controller.pendingCommands.size());
            }

            // Three maps queued together therefore reach the device at about 0, 200 and 400 ms.
            controller.handler.postDelayed(this, 200L);
        }
    }
}
