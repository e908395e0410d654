/*
 * Two account actions keyed on the stored user id, each of which does nothing unless that id is
 * positive. validateToken posts account.valid_token and lets ValidTokenCallback refresh or clear
 * the cached credentials. bindJpushAlias registers the id with JPush.
 */
package cn.fendedex.jiawawa.service;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.ApiClient;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.model.user.ValidTokenModel;
import cn.fendedex.jiawawa.vo.param.UidParam;

/**
 * Account Helper
 */
public class AccountHelper {

    public static void validateToken() {
        int uid = UserPrefs.getUid();
        if (uid > 0)  {
            UidParam param = new UidParam();
            param.setUid(uid);
            new ApiClient(new ValidTokenCallback()).request("account.valid_token", param, ValidTokenModel.class);
        }
    }

    public static void bindJpushAlias() {
        int uid = UserPrefs.getUid();
        if (uid > 0)  {
            Context context = AppContext.getContext();
            // The alias is the id in decimal, so uid 42 becomes "42", and AliasCallback logs the
            // outcome.
            JPushInterface.setAlias(context, "" + uid, new AliasCallback());
        }
    }
}
