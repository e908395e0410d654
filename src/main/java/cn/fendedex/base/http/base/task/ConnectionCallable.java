/*
 * Background half of a TaskRunner task: passes its task id and arguments to the runner's
 * connection listener and returns whatever that listener produces.
 */
package cn.fendedex.base.http.base.task;

import java.util.concurrent.Callable;

class ConnectionCallable implements Callable<Object> {
    final TaskRunner taskRunner;
    final int taskId;
    final Object[] args;

    ConnectionCallable(TaskRunner taskRunner, int taskId, Object[] args) {
        this.taskRunner = taskRunner;
        this.taskId = taskId;
        this.args = args;
    }

    //PS：非主线程调用
    @SuppressWarnings("unchecked")
    public Object call() throws Exception {
        // The listener is checked when the call runs, so a missing listener becomes a faulted task
        // that ResultContinuation reports through onError.
        if (taskRunner.connectionListener == null)
            throw new IllegalArgumentException("mOnTaskConnectionListener can not be null.");

        return taskRunner.connectionListener.onConnect(taskId, args);
    }
}
