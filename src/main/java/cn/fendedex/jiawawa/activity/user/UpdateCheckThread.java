/*
 * Runs AppUpdateChecker.checkUpdate with the given AppUpdateHandler and three fixed flags; start()
 * must be used, since calling run() directly checks on the current thread.
 */
package cn.fendedex.jiawawa.activity.user;

import cn.fendedex.jiawawa.common.AppUpdateHandler;
import cn.fendedex.jiawawa.service.AppUpdateChecker;

class UpdateCheckThread extends Thread {

    final AboutActivity activity;
    final AppUpdateHandler handler;

    UpdateCheckThread(AboutActivity activity, AppUpdateHandler handler) {

        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        AppUpdateChecker.checkUpdate(handler, true, true, false);
    }

}
