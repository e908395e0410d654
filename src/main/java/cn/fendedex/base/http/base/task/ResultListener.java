package cn.fendedex.base.http.base.task;

/**
 * Called on the UI thread once onConnect finishes; a cancelled task gets neither callback.
 */
public interface ResultListener {

    /**
     * 处理成功结果
     *
     * @param taskId 请求id
     * @param data   onConnect返回的数据对象
     * @param args   请求参数
     */
    void onResult(int taskId, Object data, Object... args) throws Exception;

    /**
     * 处理失败结果
     *
     * @param taskId 请求id
     * @param e      异常对象
     * @param args   请求参数
     */
    void onError(int taskId, Exception e, Object... args);
}
