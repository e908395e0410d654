/*
 * Performs a blocking HTTP POST with an empty body to the given URL and hands the outcome to a
 * Bolts task source: the response bytes decoded as a String on success, or the thrown exception as
 * the task's error.
 */
package cn.fendedex.jiawawa.activity.login;

import bolts.Task;

import cn.fendedex.base.http.base.client.HttpConnection;

class FetchStringRunnable implements Runnable {

    final LoginActivity activity;
    final String url;
    final Task.TaskCompletionSource taskSource;

    FetchStringRunnable(LoginActivity activity, String url, Task.TaskCompletionSource taskSource) {
        this.activity = activity;
        this.url = url;
        this.taskSource = taskSource;
    }

    @Override
    public void run() {
        try {
            HttpConnection httpclient = new HttpConnection();
            byte[] result = httpclient.post(url, "".getBytes());
            taskSource.setResult(new String(result));
        } catch (Exception e) {
            taskSource.setError(e);
        }
    }
}
