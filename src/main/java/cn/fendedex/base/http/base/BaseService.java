/*
 * A base for API clients. It owns the TaskRunner that runs requests, with this object as its
 * connection listener, and the map from request id to pending task that is used for cancelling.
 * validateMessage is the shared check on a raw response body.
 */
package cn.fendedex.base.http.base;

import android.content.Intent;

import bolts.Task;

import cn.fendedex.base.AppConstants;
import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.task.ConnectionListener;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.base.http.base.task.TaskRunner;
import cn.fendedex.base.util.log.Logger;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class BaseService implements ConnectionListener {
	
	public static final int STATUS_SERVER_ERROR = 500;

	public static final int STATUS_SERVER_ERROR_MAX = 599;
	
	public TaskRunner taskRunner;

	public HashMap<Integer, Task.TaskCompletionSource> pendingRequests = new HashMap<>();

	public BaseService(ResultListener listener) {
		this.taskRunner = new TaskRunner(this, listener);
	}

	public boolean cancel(int id) {
		return this.taskRunner.cancel(this.pendingRequests.get(id));
	}

	public static boolean validateMessage(String jsonString) throws Exception {
		if (jsonString == null || "".equals(jsonString)
				|| jsonString.trim().equals("{}")
				|| jsonString.trim().equals("[]")) {
			return false;
		}
		
		JSONObject jsonObject = new JSONObject(jsonString);
		int code = jsonObject.getInt("code");
		// Codes 500 to 599 first broadcast TOKEN_EXPIRED_ACTION. Because they are non-zero, they
		// then also throw below.
		if (code >= STATUS_SERVER_ERROR && code <= STATUS_SERVER_ERROR_MAX) {
			Intent intent = new Intent(AppConstants.TOKEN_EXPIRED_ACTION);
			AppContext.getContext().sendBroadcast(intent);
		}
		// getString runs before the code check, so a body without "msg" throws a JSONException
		// even when the code is 0.
		String msg = jsonObject.getString("msg");
		if (code != 0) {
			Logger.error("BaseService",
					"validateMessage", msg);
			throw new Exception(msg);
		}
		return true;
	}

}
