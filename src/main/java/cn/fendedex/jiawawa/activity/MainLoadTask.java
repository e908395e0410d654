/*
 * Runnable that starts an app-update check, passing the main activity's update handler and three
 * fixed flags.
 */
package cn.fendedex.jiawawa.activity;

import cn.fendedex.jiawawa.service.AppUpdateChecker;

class MainLoadTask implements Runnable {
    final MainActivity mainActivity;

    MainLoadTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        AppUpdateChecker.checkUpdate(mainActivity.updateHandler, false, false, true);
    }
}
