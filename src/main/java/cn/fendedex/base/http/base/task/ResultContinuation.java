/*
 * UI-thread half of a TaskRunner task: once the background task ends, it routes the outcome to the
 * runner's result listener with the same task id and arguments.
 */
package cn.fendedex.base.http.base.task;

import bolts.Continuation;
import bolts.Task;

class ResultContinuation implements Continuation<Object, Object> {
    final TaskRunner taskRunner;
    final int taskId;
    final Object[] args;

    ResultContinuation(TaskRunner taskRunner, int taskId, Object[] args) {
        this.taskRunner = taskRunner;
        this.taskId = taskId;
        this.args = args;
    }

    //PS：主线程调用
    public Object then(Task<Object> task) throws Exception {
        if (taskRunner.resultListener == null)
            throw new IllegalArgumentException("mOnTaskResultListener can not be null.");

        // A cancelled task gets no callback at all, so cancelling through TaskRunner silences both
        // onResult and onError.
        if (task.isCancelled()) {
            // 已取消的任务不回调
        } else if (task.isFaulted()) {
            taskRunner.resultListener.onError(taskId, task.getError(), args);
        } else {
            // Exceptions thrown by onResult are printed and dropped, and they do not reach
            // onError.
            try {
                taskRunner.resultListener.onResult(taskId, task.getResult(), args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
