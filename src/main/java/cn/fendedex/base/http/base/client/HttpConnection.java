/*
 * Performs a blocking HTTP POST with HttpURLConnection and returns the raw response body,
 * decompressing gzip itself. postWithTimeout returns null when no network is available or when any
 * error other than a socket timeout occurs. The only exception it raises itself is HttpException,
 * on a timeout. The status code is kept on the instance for getResponseCode. The static helpers
 * read whole streams, format a byte as hex, and parse chunked framing by hand.
 */
package cn.fendedex.base.http.base.client;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.net.NetworkUtils;
import cn.fendedex.base.http.error.HttpException;
import cn.fendedex.base.util.log.Logger;

/**
 * HTTP连接管理
 * 
 * 
 */
public class HttpConnection {

	/**
	 * Tag
	 */
	private static final String TAG = "HttpConnection";

	/**
	 * 上一次弹出消息的时间
	 */
	private static long lastTimeoutWarningMillis = 0L;

	/**
	 * 使用的编码
	 */
	private static String charset = "UTF-8";

	/**
	 * 当前响应码
	 */
	private int responseCode = 0;

	/**
	 * 以Post方式发送数据到URL
	 * 
	 * @param url
	 *            URL
	 * @param data
	 *            要发送的字节集
	 * @return 字节集
	 * @throws IOException
	 * @throws HttpException
	 */
	public byte[] post(String url, byte[] data) throws HttpException,
			IOException {
		// The default timeout of 15000 ms applies to both connecting and reading.
		return postWithTimeout(url, data, 15000);
	}

	/**
	 * 以Post方式发送数据到URL并自定义超时时间
	 * 
	 * @param url
	 *            URL
	 * @param data
	 *            要发送的字节集
	 * @param timeout
	 *            超时时间
	 * 
	 * @return 字节集
	 * @throws IOException
	 * @throws HttpException
	 */
	public byte[] postWithTimeout(String url, byte[] data, int timeout)
			throws HttpException, IOException {
		byte[] body = null;

		// Without a network the request is never attempted, and the caller gets null rather than
		// an exception.
		if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
			return body;
		}

		HttpURLConnection conn = null;
		try {

			URL link = new URL(url);

			// Opening connection
			conn = (HttpURLConnection) link.openConnection();

			// Setup connection
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);
			// Because this header is set by hand, the connection does not unzip the body. It is
			// decoded below when Content-Encoding names gzip.
			conn.setRequestProperty("Accept-Encoding", "gzip");
			conn.connect();

			// Writing Data
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			out.write(data);
			out.flush();
			out.close();

			// Status-code
			responseCode = conn.getResponseCode();
			Logger.info(TAG, "getBodyStrByPost",
					"content length:" + conn.getContentLength());
			Logger.info(TAG, "getBodyStrByPost", "ResponseCode:" + responseCode);

			// responseCode is stored before this call, so getResponseCode still reports a 4xx or
			// 5xx status. For those statuses this call throws an IOException, which the catch
			// swallows, leaving body null.
			InputStream is = conn.getInputStream();

			String encoding = conn.getContentEncoding();
			String transEncoding = conn.getHeaderField("Transfer-Encoding");
			Logger.info(TAG, "Encoding",
					"Content-Encoding:" + conn.getContentEncoding());
			Logger.info(TAG, "Encoding", "Transfer-Encoding:" + transEncoding);

			boolean isGzip = false;
			boolean isChunk = false;

			if (encoding != null && encoding.toLowerCase().indexOf("gzip") > -1) {
				isGzip = true;
			}
			if (transEncoding != null
					&& transEncoding.toLowerCase().indexOf("chunked") > -1) {
				isChunk = true;
			}

			if (isGzip) {
				body = gunzip(is);
			} else {
				// The connection already removes chunk framing, so both branches read the stream
				// as it is.
				if (isChunk) {
					body = readAll(is);
				} else {
					body = readAll(is);
				}

			}

			is.close();

		} catch (Exception ex) {
			// Timeouts are the only errors re-thrown. The static timestamp limits the toast to one
			// per 60 seconds across all instances. For example, timeouts at 0 s and 30 s show one
			// toast, and a third at 70 s shows another.
			if (ex instanceof SocketTimeoutException) {
				if (lastTimeoutWarningMillis == 0L
						|| (System.currentTimeMillis() - lastTimeoutWarningMillis) > 60000) {
					AppContext.showToast("网络连接超时,请检查网络!");
					lastTimeoutWarningMillis = System.currentTimeMillis();
				}
				throw new HttpException("");
			} else {
				// Other failures are only logged, and the method goes on to return null.
				Logger.info(TAG, "Exception", "Exception:" + ex.getMessage());

				ex.printStackTrace();
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return body;
	}

	public static String toHex(byte input) {
		StringBuilder out = new StringBuilder("");
		// Pads single-digit values, so 0x0A gives "0a". Masking with 0xFF makes negative bytes
		// positive, so -1 gives "ff".
		if (Integer.toHexString(0xFF & input).length() < 2) {
			out.append(0);
		}
		out.append(Integer.toHexString(0xFF & input));
		return out.toString();
	}

	/*
	 * <p> 读取所有字节流
	 */
	private static byte[] readAll(InputStream in) throws IOException {
		// Reads to the end of the stream in 1 KB steps and does not close the input stream.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int redLen;
		while ((redLen = in.read(buffer, 0, buffer.length)) != -1) {
			output.write(buffer, 0, redLen);
		}
		byte[] result = output.toByteArray();
		output.flush();
		output.close();
		return result;
	}

	/**
	 * Inflates the whole gzip stream. Closing the GZIPInputStream also closes the input passed in.
	 */
	private static byte[] gunzip(InputStream in) throws Exception {
		GZIPInputStream gs = new GZIPInputStream(in);
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int redLen;
		while ((redLen = gs.read(buffer, 0, buffer.length)) != -1) {
			output.write(buffer, 0, redLen);
		}
		byte[] result = output.toByteArray();
		output.flush();
		output.close();
		gs.close();
		return result;
	}

	/**
	 * Copies to the end of the stream without flushing or closing either stream. bufferSize must
	 * be positive, because with a zero-length buffer read returns 0 and the loop never ends.
	 */
	public static void copyStream(InputStream is, OutputStream os, int bufferSize)
			throws IOException {
		byte[] bytes = new byte[bufferSize];
		for (;;) {
			int size = is.read(bytes);
			if (size < 0) {
				break;
			}
			os.write(bytes, 0, size);
		}
	}

	/**
	 * 获取当前响应码
	 * 
	 * @return
	 */
	public int getResponseCode() {
		return responseCode;
	}

	/**
	 * 读取输入流信息
	 * 
	 * @param in
	 *            InputStream
	 * @return 对应输入流信息的字节数组
	 * 
	 * @throws IOException
	 *             如果输入出错，则抛出该异常
	 */
	private static byte[] readChunkedBytes(InputStream in) throws IOException {

		// readChunkList returns every chunk's bytes in order, and this copies them into a byte
		// array.
		List<Byte> byteList = readChunkList(in);
		byte[] bytes = new byte[byteList.size()];

		for (int i = 0; i < byteList.size(); i++) {
			bytes[i] = byteList.get(i);
		}
		byteList.clear();
		return bytes;
	}

	private static String readChunkedString(InputStream in) throws IOException {
		byte c;
		List<Byte> byteList = new ArrayList<Byte>();
		// Reads single bytes until one, cast to byte, equals -1. That happens at the end of the
		// stream and also on a data byte 0xFF. The last value stays in the array, and each byte is
		// logged as two uppercase hex digits.
		do {
			c = (byte) in.read();
			byteList.add(c);
		} while (c != -1);
		byte[] bytes = new byte[byteList.size()];
		for (int i = 0; i < byteList.size(); i++) {
			bytes[i] = byteList.get(i);
		}
		for (int i = 0; i < bytes.length; i++) {
			String hex = Integer.toHexString(0xFF & bytes[i]);
			if (hex.length() == 1) {
				hex = "0" + hex;
			}
			Logger.info(TAG, "Encoding", "byte:+++" + hex.toUpperCase());
		}
		byteList.clear();
		return new String(bytes, charset);
	}

	/**
	 * Reads one size line and then that many bytes, and recurses until a size of 0, so the
	 * zero-size chunk ends the list. A byte read past the end of the stream is stored as 0xFF.
	 */
	private static List<Byte> readChunkList(InputStream in) throws IOException {
		List<Byte> bytelist = new ArrayList<Byte>();
		int chunkSize = readChunkSize(in);

		for (int i = 0; i < chunkSize; i++) {
			bytelist.add((byte) in.read());
		}
		if (chunkSize > 0) {
			bytelist.addAll(readChunkList(in));
		}

		return bytelist;
	}

	private static int readChunkSize(InputStream in) throws IOException {
		String sizeText = readChunkedString(in).trim();
		// Reads again once if the first line is blank, such as the CRLF after a chunk's data.
		if (isBlank(sizeText)) {
			sizeText = readChunkedString(in).trim();
		}
		// Adds one leading zero to short text, which leaves the value unchanged: "1a" becomes
		// "01a" and parses as 26.
		if (sizeText.length() < 4) {
			sizeText = "0" + sizeText;
		}
		return Integer.valueOf(sizeText, 16);
	}

	@SuppressWarnings({ "unused", "null" })
	private static boolean isBlank(String text) {
		if (text == null || text.trim().length() == 0)
			return true;
		return false;
	}

	/**
	 * 读取Chunk模式下输入流的响应数据
	 * 
	 * @param in
	 *            InputStream
	 * 
	 * @return 输入的字节集
	 * 
	 * @throws Exception
	 *             如果读取过程中间出现IO问题，则抛出该异常
	 */
	@SuppressWarnings({ "unused", "null" })
	private static byte[] readChunkedBody(InputStream in) throws Exception {
		ByteBuffer bSrc = ByteBuffer.allocate(readAll(in).length);
		bSrc.put(readAll(in));
		bSrc.flip();
		int begin = bSrc.position();
		int end = bSrc.limit();
		ByteBuffer bDest = ByteBuffer.allocate(readAll(in).length);
		int i = begin;
		while (true) {
			while (i < end - 1) {
				if (bSrc.get(i) == '\r' && bSrc.get(i + 1) == '\n') {
					// 找到分块头的边界
					byte[] b = new byte[i - begin];
					bSrc.get(b);
					// 越过CRLF
					bSrc.get(new byte[2]);
					String hexStr = new String(b);
					int msgLen = Integer.parseInt(hexStr, 16);
					byte[] message = new byte[msgLen];
					// 复制报文
					bSrc.get(message);
					bDest.put(message);
					// 越过CRLF
					bSrc.get(new byte[2]);
					begin = begin + b.length + 2 + 2 + msgLen;
					i = begin;
					break;
				}
				i++;
			}

			if (bSrc.get(begin) == '0' && bSrc.get(begin + 1) == '\r'
					&& bSrc.get(begin + 2) == '\n' && bSrc.get(begin + 3) == '\r'
					&& bSrc.get(begin + 4) == '\n') {
				// 结束标志符
				break;
			}
		}
		bDest.flip();
		// 越过结束标志符
		bSrc.get(new byte[5]);
		return bDest.array();
	}

}
