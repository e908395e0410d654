package cn.fendedex.base.http.base.task;

/**
 * Runs on a background thread; what it returns becomes the task result and what it throws becomes
 * the task error.
 */
public interface ConnectionListener {

    /**
     * 执行接口请求
     *
     * @param taskId http请求id
     * @param args   请求参数
     * @return Object 返回http请求结果
     */
    Object onConnect(int taskId, Object... args) throws Exception;
}
