/*
 * Posted work that hides the login activity's loading indicator by calling its destroyLoading
 * method.
 */
package cn.fendedex.jiawawa.activity.login;

class DismissLoadingRunnable implements Runnable {
    final LoginActivity activity;

    DismissLoadingRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.destroyLoading();
    }
}
