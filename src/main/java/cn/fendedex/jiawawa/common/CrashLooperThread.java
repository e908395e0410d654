/*
 * Prepares a Looper on a new thread and then runs it, so the thread keeps looping after the crash
 * handler starts it.
 */
package cn.fendedex.jiawawa.common;

import android.os.Looper;

 class CrashLooperThread extends Thread {
    final CrashHandler crashHandler;

    CrashLooperThread(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        Looper.prepare();
        if (crashHandler.context == null) {
            Looper.loop();
        } else {
            Looper.loop();
        }
    }
}
