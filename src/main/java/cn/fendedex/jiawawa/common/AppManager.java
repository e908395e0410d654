package cn.fendedex.jiawawa.common;

import android.app.Application;

/**
 * App-wide set-up that needs the global context.
 */
public class AppManager {

    private static AppManager instance;

    public static AppManager getInstance() {
        if (instance == null)
            instance = new AppManager();
        return instance;
    }

    public void init(Application app) {
        // Installed once per process: installing it again would make the crash handler its own
        // default handler, which it calls after handling a crash.
        if (Thread.getDefaultUncaughtExceptionHandler() != CrashHandler.getInstance()) {
            CrashHandler.getInstance().init(app);
        }
    }
}
