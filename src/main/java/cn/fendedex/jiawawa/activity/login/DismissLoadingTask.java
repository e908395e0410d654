package cn.fendedex.jiawawa.activity.login;

/**
 * Runnable that only hides the activity's loading indicator.
 */
class DismissLoadingTask implements Runnable {

    final LoginActivity activity;

    DismissLoadingTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.destroyLoading();
    }
}
