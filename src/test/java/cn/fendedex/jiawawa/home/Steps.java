package cn.fendedex.jiawawa.home;


import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import cn.fendedex.base.http.ApiClient;
import cn.fendedex.base.http.base.BaseParam;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.AppHost;
import cn.fendedex.jiawawa.activity.MainActivity;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.model.user.SendSmsCodeModel;
import cn.fendedex.jiawawa.vo.model.user.UserInfoModel;
import cn.fendedex.jiawawa.vo.param.user.LoginParam;
import cn.fendedex.jiawawa.vo.param.user.SendSmsCodeParam;

/** What the home tests do before and around the user's steps. */
class Steps {

    /** The backend stand-in's own address for a path, e.g. "/h5/x.html". */
    static String origin(String path) {
        return AppHost.backend.url().replace("/api", path);
    }

    /** The app started from the launcher after the guide was seen once, on the home screen once it has loaded. */
    static MainActivity home() throws Exception {
        UserPrefs.putInt("guide_v", 2);
        AppHost.launch();
        AppHost.run(1600);
        MainActivity main = (MainActivity) AppHost.follow();
        AppHost.settle();
        return main;
    }

    /** A new user, logged in with a code sent to his phone and saved as the login screen saves him. */
    static UserInfoModel login() throws Exception {
        String phone = String.valueOf(13700000000L + Math.abs(System.nanoTime() % 100000000L));
        SendSmsCodeParam sms = new SendSmsCodeParam();
        sms.setMobile(phone);
        sms.setType("sms");
        sms.setReason("login");
        call("sms.send_vcode", sms, SendSmsCodeModel.class);
        LoginParam login = new LoginParam();
        login.type = LoginParam.TYPE_VCODE;
        login.mobile = phone;
        login.vcode = AppHost.backend.backend.sentCodes.get(phone);
        UserInfoModel user = (UserInfoModel) call("account.login", login, UserInfoModel.class);
        UserPrefs.saveUserInfo(user);
        return user;
    }

    /** One backend call through the app's ApiClient: the result, or the error. */
    static Object call(String service, BaseParam param, Class<?> resultClass) throws Exception {
        final Object[] answer = new Object[1];
        new ApiClient(new ResultListener() {
            @Override
            public void onResult(int id, Object result, Object... args) {
                answer[0] = result;
            }

            @Override
            public void onError(int id, Exception e, Object... args) {
                answer[0] = e;
            }
        }).request(service, param, resultClass);
        AppHost.until(service + " answered", () -> answer[0] != null);
        return answer[0];
    }

    /** A finger pulls the view down by 400 px and lets go. */
    static void pull(View view) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 410; y += 20)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x, 410, 0));
        // The reply, then the header's stay before it springs back and takes a pull again.
        AppHost.run(500);
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
