/*
 * Pairs a connection listener, called on a background thread, with a result listener, called on
 * the UI thread. start wraps the work in ConnectionCallable, runs it through execute and chains
 * ResultContinuation onto the task. It returns the source so the caller can cancel. Both listeners
 * are read when each step runs, not when start is called.
 */
package cn.fendedex.base.http.base.task;

import bolts.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class TaskRunner {

    /**
     * 建立连接监听
     */
    ConnectionListener connectionListener;

    /**
     * 结果处理监听
     */
    ResultListener resultListener;

    public TaskRunner(ConnectionListener connectionListener, ResultListener resultListener) {
        this.connectionListener = connectionListener;
        this.resultListener = resultListener;
    }

    /**
     * 运行线程
     */
    public static <TResult> Task<TResult>.TaskCompletionSource execute(Callable<TResult> callable, Executor executor) {
        // The source is returned before the callable finishes, and its task completes when
        // CallableRunnable sets the result or the error.
        Task<TResult>.TaskCompletionSource source = Task.create();
        executor.execute(new CallableRunnable(source, callable));
        return source;
    }

    /**
     * Run the task asynchronously.
     */
    public Task<Object>.TaskCompletionSource start(int taskId, Object... args) {
        Task<Object>.TaskCompletionSource source = TaskRunner.execute(new ConnectionCallable(this, taskId, args), Task.BACKGROUND_EXECUTOR);
        source.getTask().continueWith(new ResultContinuation(this, taskId, args), Task.UI_THREAD_EXECUTOR);

        return source;
    }

    /**
     * Cancel the task.
     *
     * @param source
     */
    public boolean cancel(Task<Object>.TaskCompletionSource source) {
        // Returns false when the source has already finished. Cancelling does not stop an
        // onConnect that is already running; its result is only dropped.
        if (source != null)
            return source.trySetCancelled();
        return false;
    }
}
