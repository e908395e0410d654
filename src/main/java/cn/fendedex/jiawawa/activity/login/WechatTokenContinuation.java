/*
 * Handles the WeChat access-token response on the UI thread and removes the loading view in every
 * branch. For a successful task whose JSON has a non-null access_token, it maps the whole body
 * into the wechat part of a LoginParam and sends account.login with a QuickLoginCallback. A body
 * without a token is shown to the user as a toast.
 */
package cn.fendedex.jiawawa.activity.login;

import bolts.Continuation;
import bolts.Task;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.ApiClient;
import cn.fendedex.base.util.JsonUtil;
import cn.fendedex.base.util.LogUtil;
import cn.fendedex.jiawawa.vo.model.user.UserInfoModel;
import cn.fendedex.jiawawa.vo.param.user.LoginParam;

import org.json.JSONException;
import org.json.JSONObject;

class WechatTokenContinuation implements Continuation<String, Object> {
	final LoginActivity activity;

	WechatTokenContinuation(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object then(Task<String> task) {
		// Bolts also reports isCompleted for cancelled and faulted tasks, so those two are tested
		// first.
		if (task.isCancelled()) {
			this.activity.destroyLoading();
		} else if (task.isFaulted()) {
			this.activity.destroyLoading();
			AppContext.showToast(task.getError().getMessage());
		} else if (task.isCompleted()) {
			this.activity.destroyLoading();
            LogUtil.Logger.info("WXEntryActivity++++++++++++++++", "access_token response received", "+++++++++++++++");
            String wechatResult = task.getResult();
			try {
				JSONObject wechatTokenObj = new JSONObject(wechatResult);
				if (!wechatTokenObj.isNull("access_token")) {

					LoginParam param = new LoginParam();
					param.type = "wechat";

					// The entire token response, not only the access_token field, is parsed into
					// WechatParam.
					param.wechat = JsonUtil.fromJson(wechatResult, LoginParam.WechatParam.class);
			        this.activity.showLoading("正在登录");
					new ApiClient(new QuickLoginCallback(this)).request("account.login", param, UserInfoModel.class);

				}else {
                    AppContext.showToast(wechatResult);
                }
			} catch (JSONException e) {
				// A body that is not valid JSON is only printed; the loading view is already gone
				// and no message is shown.
				e.printStackTrace();
			}
		} else {
			this.activity.destroyLoading();
        }

		return null;
	}
}
