/*
 * Downloads a URL with GET into a file, reporting to a Handler with four message codes. MSG_START
 * carries the content length in arg1, which is -1 when it is unknown. MSG_PROGRESS carries the
 * total bytes written so far after each read, and MSG_ERROR carries -1. The return value is true
 * only when the status was 200 and the whole body was written.
 */
package cn.fendedex.base.http.base.client;

import android.os.Handler;
import android.os.Message;

import cn.fendedex.base.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件
 * 
 * 
 */
public class HttpDownloader extends HttpConnection {

	public static final int MSG_START = 0;
	public static final int MSG_ERROR = 1;
	public static final int MSG_PROGRESS = 2;
	public static final int MSG_FINISH = 3;

	private static final String TAG = "HttpDownload";

	public boolean downloadByGet(String url, String filePath, Handler handler) {
		InputStream is = null;
		FileOutputStream fos = null;
		HttpURLConnection conn = null;
		try {
			URL u = new URL(url);
			conn = (HttpURLConnection) u.openConnection();
			conn.setConnectTimeout(10000);
			conn.setRequestMethod("GET");
			// Only 200 counts as success. Any other status sends MSG_ERROR and returns false
			// without touching the file.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				is = conn.getInputStream();
				File file = new File(filePath);
				// An existing file is overwritten by the stream opened next, and the parent
				// directory must already exist.
				file.createNewFile();
				fos = new FileOutputStream(file);
				byte[] buf = new byte[1024];
				handler.sendMessage(Message.obtain(handler, MSG_START,
						conn.getContentLength(), 0));
				int read = 0;
				int progress = 0;
				while ((read = is.read(buf)) != -1) {
					fos.write(buf, 0, read);
					progress += read;
					handler.sendMessage(Message.obtain(handler, MSG_PROGRESS,
							progress, 0));
				}
				fos.flush();
				handler.sendMessage(Message.obtain(handler, MSG_FINISH, 0, 0));
				return true;
			} else {
				handler.sendMessage(Message.obtain(handler, MSG_ERROR, -1, 0));
			}

		} catch (Exception e) {
			Logger.error(TAG, "downloadByGet", "下载文件：" + url + "出错！", e);
			handler.sendMessage(Message.obtain(handler, MSG_ERROR, -1, 0));
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (fos != null) {
					fos.close();
				}
				if (conn != null) {
					conn.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A failure while closing sends MSG_ERROR even after MSG_FINISH, though a true
				// return already chosen is kept.
				handler.sendMessage(Message.obtain(handler, MSG_ERROR, -1, 0));
			}
		}
		return false;
	}

}
