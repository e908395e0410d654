/*
 * Installs itself through init as the default handler for uncaught exceptions in every thread. On
 * a crash it marks an OutOfMemoryError and starts a looper thread. After waiting one second, it
 * schedules a restart at SplashActivity for the out-of-memory case. It then passes the throwable
 * to the handler that was installed before and exits the process. init must run before any crash,
 * because handleCrash uses both context and defaultHandler.
 */
package cn.fendedex.jiawawa.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.fendedex.jiawawa.FendedexApplication;
import cn.fendedex.jiawawa.activity.SplashActivity;

/**
 * 捕获程序异常,统一进行处理并重启程序
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * 默认异常处理器
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static CrashHandler instance;

    Context context;

    private boolean outOfMemory = false;

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // Builds a text log from the message followed by one stack frame per line.
        String debugLog = ex.getMessage();

        StackTraceElement[] elements = ex.getStackTrace();
        for (int i = 0; i < elements.length; i++) {
            debugLog += "\n" + elements[i].toString();
        }

        handleCrash(thread, ex);
    }

    /**
     * 单例模式
     */
    public static CrashHandler getInstance() {
        if (instance == null)
            instance = new CrashHandler();
        return instance;
    }

    /**
     * 初始化异常处理器
     */
    public void init(Context ctx) {
        this.context = ctx;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 自定义捕获异常处理实现
     *
     * @param thread    线程
     * @param throwable 可抛异常
     */
    public void handleCrash(Thread thread, Throwable throwable) {

        // 设置是否是内存溢出
        if(throwable != null && throwable instanceof OutOfMemoryError){
            outOfMemory = true;
        }

        // 在新线程中准备Looper
        new CrashLooperThread(this).start();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (outOfMemory) {
            Intent intent = new Intent(context.getApplicationContext(), SplashActivity.class); // 打开splash
            // FLAG_CANCEL_CURRENT replaces any earlier pending restart intent with request code 0.
            PendingIntent restartIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The alarm uses RTC one second from now, so it can fire after this process has
            // exited.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用
        }
        // The previously installed handler runs first; exitApp runs only if that call returns.
        defaultHandler.uncaughtException(thread, throwable);
        exitApp();
    }

    public void exitApp() {
        FendedexApplication.getInstance().exitProcess();
    }

}
