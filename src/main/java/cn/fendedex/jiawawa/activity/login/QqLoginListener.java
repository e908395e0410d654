/*
 * Receives the outcome of the QQ login flow for the login activity. On completion it reads the
 * access token, expiry and openid from the returned JSON object, stores them on the activity's
 * qqApi, shows loading and sends an account.login request of type qq whose reply goes to
 * QqLoginCallback. Errors and cancellation are only logged.
 */
package cn.fendedex.jiawawa.activity.login;

import android.text.TextUtils;

import cn.fendedex.base.http.ApiClient;
import cn.fendedex.base.util.LogUtil.Logger;
import cn.fendedex.jiawawa.vo.model.user.UserInfoModel;
import cn.fendedex.jiawawa.vo.param.user.LoginParam;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqLoginListener implements IUiListener {

    final LoginActivity activity;

    QqLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        try {
            if (response == null) {
                Logger.error(activity.tag, "qqLoginListener onComplete", "response返回为空, 登录失败");
                return;
            }
            // 由于Sdk返回为 org.json.JSONObject 对象
            JSONObject jsonResponse = (JSONObject) response;
            // An empty JSON object carries no credentials, so the flow stops here without showing
            // loading.
            if (jsonResponse != null && jsonResponse.length() == 0) {
                Logger.error(activity.tag, "qqLoginListener onComplete", "jsonResponse为空, 登录失败");
                return;
            }

            // getString throws JSONException when a key is absent; the catch below prints it and
            // no login request is sent.
            String token = jsonResponse.getString("access_token");
            String expires = jsonResponse.getString("expires_in");
            String openId = jsonResponse.getString("openid");
            // Only whether a token exists is logged, never its value.
            Logger.info(activity.tag, "QQ LOGIN", "token:" + (TextUtils.isEmpty(token) ? "" : "***"));
            Logger.info(activity.tag, "QQ LOGIN", "expires:" + expires);
            Logger.info(activity.tag, "QQ LOGIN", "openId:" + openId);
            // All three values must be non-empty; otherwise the method returns quietly with
            // nothing sent.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                activity.qqApi.setAccessToken(token, expires);

                activity.qqApi.setOpenId(openId);

                // Loading is shown before the request; QqLoginCallback hides it when the result
                // arrives.
                activity.showLoading();
                LoginParam param = new LoginParam();
                param.type = "qq";
                LoginParam.Qqparam qqParam = new LoginParam.Qqparam();
                qqParam.access_token = token;
                qqParam.openid = openId;
                param.qq = qqParam;
                // The callback keeps this listener and reaches the activity through its activity
                // field.
                new ApiClient(new QqLoginCallback(this)).request("account.login", param, UserInfoModel.class);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onError(UiError uiError) {
        Logger.error(activity.tag, "qqLoginListener", "onError:" + uiError.errorCode + "/" + uiError.errorDetail + "/" + uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        Logger.info(activity.tag, "qqLoginListener", "onCancel");
    }
}
