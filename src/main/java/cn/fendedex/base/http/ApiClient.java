/*
 * Sends one service call as a JSON POST and maps the response's "data" member onto a class the
 * caller supplies. Each request method passes service, param and result class to the TaskRunner
 * and stores the returned completion source under the request id, so BaseService.cancel can find
 * it. Methods without an id use 1000, and a newer request under the same id replaces the stored
 * entry. onConnect is the worker side and expects args in exactly that order.
 */
package cn.fendedex.base.http;

import cn.fendedex.base.http.base.BaseParam;
import cn.fendedex.base.http.base.BaseService;
import cn.fendedex.base.http.base.RequestParam;
import cn.fendedex.base.http.base.client.PostClient;
import cn.fendedex.base.http.base.task.ResultListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

public class ApiClient extends BaseService {

	public ApiClient(ResultListener listener) {
		super(listener);
	}

	public void request(String service, BaseParam param, Class<?> resultClass) {
		this.pendingRequests.put(1000,
				this.taskRunner.start(1000, service, param, resultClass));
	}

	public void request(int id, String service, BaseParam param,
			Class<?> resultClass) {
		requestWithId(id, service, param, resultClass);
	}

	public void requestWithFlag(String service, BaseParam param,
			Class<?> resultClass, int flag) {
		this.pendingRequests.put(1000, this.taskRunner.start(1000, service,
				param, resultClass, flag));
	}

	public void requestWithId(int id, String service, BaseParam param,
			Class<?> resultClass) {
		this.pendingRequests.put(id,
				this.taskRunner.start(id, service, param, resultClass));
	}

	public void requestWithIdAndFlag(int id, String service, BaseParam param,
			Class<?> resultClass, int flag) {
		this.pendingRequests.put(id,
				this.taskRunner.start(id, service, param, resultClass, flag));
	}

	@Override
	public Object onConnect(int id, Object... args) throws Exception {
		Object obj = null;

		Gson gson = new GsonBuilder().serializeNulls().create();
		String service = (String) args[0];
		BaseParam param = (BaseParam) args[1];
		Class resultClass = (Class) args[2];

		RequestParam requestParam = new RequestParam(service, param);
		String ret = PostClient.post(gson.toJson(requestParam));

		// validateMessage returns false for an empty body, "{}" or "[]", leaving obj null, and
		// throws on a non-zero code, so "data" is parsed only when the code is 0.
		if (validateMessage(ret) == true) {
			obj = gson.fromJson(
					new JSONObject(ret).getString("data"),
					resultClass);
		}
		return obj;
	}
}
