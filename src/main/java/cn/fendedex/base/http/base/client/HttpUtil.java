/*
 * Blocking form POST and GET helpers built on the Apache HttpClient. Each call creates its own
 * DefaultHttpClient and shuts down its connection manager in finally. Both read the response line
 * by line and append CRLF after every line, so a non-empty result always ends with CRLF whatever
 * line endings the server used.
 */
package cn.fendedex.base.http.base.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class HttpUtil {
	/**
	 * 提交表单封装
	 * 
	 * @param url
	 * @param params
	 *            post的键值对
	 * @param charset
	 *            网页对应解析是的编码
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static String postForm(String url, Map<String, String> params,
			String charset) throws ClientProtocolException, IOException {
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
		// Null params send an empty form body.
		if (params != null) {
			for (String key : params.keySet()) {
				nvps.add(new BasicNameValuePair(key, params.get(key)));
			}
		}
		httpPost.setEntity(new UrlEncodedFormEntity(nvps, charset));
		HttpResponse response = httpClient.execute(httpPost);
		try {
			int statusCode = response.getStatusLine().getStatusCode();
			System.out.println("statusCode:" + statusCode);
			HttpEntity entity = null;
			StringBuffer buffer = new StringBuffer();
			// Only status 200 returns a body. Other statuses give null, so callers must check the
			// result.
			if (statusCode == HttpStatus.SC_OK) {
				entity = response.getEntity();
				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(entity.getContent(), charset));
				String inputLine;
				while ((inputLine = bufferedReader.readLine()) != null) {
					buffer.append(inputLine + "\r\n");
				}
				return buffer.toString();
			} else {
				return null;
			}
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	public static String get(String url) throws IOException,
			ClientProtocolException {
		// Initializing new HttpClient Object
		HttpClient httpclient = new DefaultHttpClient();

		// Initializing new Http GET Object
		HttpGet httpget = new HttpGet(url);
		// Unlike postForm, this checks no status, so an error page's body is returned as text. The
		// body is decoded as UTF-8 whatever charset the response declares.
		HttpResponse response = httpclient.execute(httpget);
		try {

			HttpEntity entity = response.getEntity();

			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(entity.getContent(), "UTF-8"));

			String inputLine;
			StringBuffer buffer = new StringBuffer();

			while ((inputLine = bufferedReader.readLine()) != null) {

				buffer.append(inputLine + "\r\n");

			}
			// Aborts the request after the body is read and before the connection manager is shut
			// down.
			httpget.abort();
			return buffer.toString();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

	}

	/**
	 * 测试提交普通表单
	 * 
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static void main(String[] args) throws ClientProtocolException,
			IOException {
		// A manual test entry point that posts a single field and prints the reply, or null on a
		// non-200 status.
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", "1");
		String res = postForm("http://127.0.0.1/test/api", params, "utf-8");
		System.out.println(res);
	}
}
