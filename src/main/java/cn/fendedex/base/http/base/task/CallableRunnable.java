package cn.fendedex.base.http.base.task;

import bolts.Task;

import java.util.concurrent.Callable;

/**
 * Runs a callable on whatever thread executes it and completes the given task source with the
 * callable's value or its exception.
 */
final class CallableRunnable implements Runnable {
    final Task.TaskCompletionSource response;
    final Callable callable;

    CallableRunnable(Task.TaskCompletionSource response, Callable callable) {
        this.response = response;
        this.callable = callable;
    }

    @SuppressWarnings("unchecked")
    public void run() {
        try {
            response.setResult(callable.call());
        } catch (Exception e) {
            // If the source was already cancelled, setResult throws as well and control lands
            // here, and trySetError then leaves the cancelled state in place.
            response.trySetError(e);
            e.printStackTrace();
        }
    }
}
