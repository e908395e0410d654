/*
 * Sends a request body to the API server and returns the decoded reply. post resolves the address
 * through apiUrl and hands off to doPost. doPost gzips the body, posts it through HttpConnection
 * and unzips a gzipped reply. It then logs the timing, the reply size and both bodies, with
 * password values masked in the logged copies.
 */
package cn.fendedex.base.http.base.client;

import java.util.Date;

import cn.fendedex.base.util.codec.GzipUtil;
import cn.fendedex.base.util.log.Logger;

/**
 * 接口请求，请使用该类
 */
public class PostClient {
    private final static String tag = PostClient.class.getSimpleName();
    private static Date lastDate;

    /**
     * http接口请求
     *
     * @param body http请求postbody
     * @return String 返回http请求结果
     * @throws Exception
     */
    public static String post(String body) throws Exception {
        // The address is read again on every call, so a change to the system property takes effect
        // from the next request.
        return doPost(apiUrl(), body);
    }

    /**
     * The server address: the system property fendedex.api.url, else the built-in one.
     */
    public static String apiUrl() {
        return System.getProperty("fendedex.api.url", "https://api.service.example/api");
    }

    /**
     * 发起http请求
     *
     * @param url  请求地址
     * @param body 请求body
     * @return String 返回http请求结果
     * @throws Exception
     */
    private static String doPost(String url, String body) throws Exception {
        // Stays empty unless the reply is gzipped, so a reply that is not gzipped is returned as
        // "".
        String response = "";
        String printBody = body;
        // Masks only the logged copy, e.g. {"password":"abc"} is logged as {"password":"*"}, while
        // the body is still sent unchanged.
        if (body.contains("\"password\":\""))
            printBody = body.replaceAll("\"password\":\".*?\"", "\"password\":\"*\"");

        HttpConnection httpConnection = new HttpConnection();

        // Uses the platform default charset.
        byte[] sendBuf = body.getBytes();
        byte[] compressBuf = GzipUtil.compress(sendBuf);

        long beginTime = System.currentTimeMillis();

        byte[] receivedBuf = httpConnection.post(url, compressBuf);
        // A null reply is turned into an exception, so callers never get null back.
        if (receivedBuf == null) {
            throw new Exception("服务器无响应，请稍后再试");
        }

        long endTime = System.currentTimeMillis();
        long recvSize = receivedBuf.length;

        StringBuffer sb = new StringBuffer();
        if (GzipUtil.isGzipped(receivedBuf)) {
            GzipUtil.ungzip(receivedBuf, sb);
            response = sb.toString();
        }

        String printResponse = response;
        if (response.contains("\"password\":\""))
            printResponse = response.replaceAll("\"password\":\".*?\"", "\"password\":\"*\"");

        long time = endTime - beginTime;
        String log = "time:" + time + "`size:" + recvSize + "\nrequest:" + printBody + "\nresponse:" + printResponse;
        // Requests slower than one second, e.g. 1500 ms, go to the error log, and requests of 1000
        // ms or less go to the info log.
        if (time > 1000)
            Logger.error(tag, "doPost", log);
        else
            Logger.info(tag, "doPost", log);
        return response;
    }
}
