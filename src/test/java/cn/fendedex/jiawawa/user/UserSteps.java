package cn.fendedex.jiawawa.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;

import cn.fendedex.base.http.base.BaseParam;
import cn.fendedex.base.http.base.RequestParam;
import cn.fendedex.base.http.base.client.PostClient;
import cn.fendedex.jiawawa.AppHost;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.user.UserCenterActivity;
import cn.fendedex.jiawawa.vo.param.room.OffPlayParam;
import cn.fendedex.jiawawa.vo.param.room.PlayParam;
import cn.fendedex.jiawawa.vo.param.room.PrePlayParam;

/** The steps the user-centre tests share: the way in, a new user logged in, and rounds his device reports. */
abstract class UserSteps {

    private static final Random RANDOM = new Random();
    /** The phone of the user logged in last. */
    static String phone;

    /** From the launcher through the guide to home, then its profile button: the user centre. */
    static ActivityController<UserCenterActivity> userCentre() throws Exception {
        AppHost.startBackend(0);
        AppHost.home();
        tap(R.id.iv_profile);
        return open();
    }

    static ActivityController<UserCenterActivity> loggedIn() throws Exception {
        return login(userCentre());
    }

    /** The user centre's login button, a new phone number and the code sent to it; back on the user centre. */
    static ActivityController<UserCenterActivity> login(ActivityController<UserCenterActivity> uc) throws Exception {
        phone = "139" + String.format("%08d", RANDOM.nextInt(100000000));
        tap(uc, R.id.btn_cz);
        open();
        type(R.id.edt_phone, phone);
        tap(R.id.get_auth_code_button);
        AppHost.settle();
        type(R.id.edt_code, AppHost.backend.backend.sentCodes.get(phone));
        tap(R.id.btn_login);
        AppHost.settle();
        tap(R.id.layout_root);
        back(uc);
        return uc;
    }

    /** Brings up the activity the app started last, keeping its controller. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open() throws Exception {
        Intent intent = started();
        ActivityController<T> c = Robolectric.buildActivity(
                (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        AppHost.current = c.get();
        AppHost.settle();
        return c;
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Back on a screen left open below. */
    static void back(ActivityController<? extends Activity> c) throws Exception {
        c.pause().resume();
        AppHost.current = c.get();
        AppHost.settle();
    }

    /** The result a screen finished with, handed to the screen that started it for a result. */
    static void returnTo(ActivityController<? extends Activity> caller, ActivityController<? extends Activity> done)
            throws Exception {
        Activity a = done.get();
        shadowOf(caller.get()).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        AppHost.current = caller.get();
        AppHost.settle();
    }

    /** A tap on the view; then its replies come in and the main looper runs (toasts, layout, menu views). */
    static void tap(View view) throws Exception {
        view.performClick();
        AppHost.settle();
    }

    static void tap(ActivityController<? extends Activity> screen, int id) throws Exception {
        tap(screen.get().findViewById(id));
    }

    /** A tap on the view of the screen shown, or else of the dialog shown last. */
    static void tap(int id) throws Exception {
        View view = AppHost.current.findViewById(id);
        tap(view != null ? view : ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** The message of the dialog shown last. */
    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_content)).getText().toString();
    }

    static void type(int id, String text) {
        ((EditText) AppHost.current.findViewById(id)).setText(text);
    }

    static String shown() {
        return AppHost.screen(AppHost.current);
    }

    static RecyclerView list() {
        return (RecyclerView) AppHost.current.findViewById(R.id.recyclerView);
    }

    /** The row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text))
                return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }

    private static String texts(View v) {
        String s = v instanceof TextView ? ((TextView) v).getText() + "\n" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    /** Pull to refresh (the list at its top, a finger drawn down) or load more (at its end, drawn up). */
    static void pull(boolean down) throws Exception {
        list().scrollToPosition(down ? 0 : list().getAdapter().getItemCount() - 1);
        AppHost.settle();
        View layout = AppHost.current.findViewById(R.id.smartRefreshLayout);
        float from = down ? 100 : 400, to = down ? 700 : 100;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        for (int k = 1; k <= 10; k++)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * k, MotionEvent.ACTION_MOVE, 50, from + (to - from) * k / 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 50, to, 0));
        // The reply, then the header's or footer's stay before it springs back.
        AppHost.run(800);
    }

    /** The API URL setting pointed at a closed port (down) or back at the backend stand-in. */
    static void network(boolean up) {
        System.setProperty("fendedex.api.url", up ? AppHost.backend.url() : "http://127.0.0.1:1/api");
    }

    /** The backend stand-in's record of the logged-in user: its state, read (or set up) here. */
    static Object user() throws Exception {
        for (Object u : (List<?>) field(AppHost.backend.backend, "users").get(AppHost.backend.backend)) {
            if (phone.equals(field(u, "phone").get(u)))
                return u;
        }
        throw new IllegalStateException(phone);
    }

    static Object backendUser(String name) throws Exception {
        return field(user(), name).get(user());
    }

    static void setBeans(int beans) throws Exception {
        field(user(), "bean_count").setInt(user(), beans);
    }

    private static Field field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static class DeviceReport extends BaseParam {
        String device_id;
        int status;
    }

    /** Posts a service as the app does, with the logged-in user's token; its data. */
    static JSONObject post(String service, BaseParam param) throws Exception {
        JSONObject reply = new JSONObject(PostClient.post(new Gson().toJson(new RequestParam(service, param))));
        if (reply.getInt("code") != 0)
            throw new IllegalStateException(reply.getString("msg"));
        return reply.optJSONObject("data");
    }

    /**
     * Rounds on the machine as the room plays them (prepare, play), each result reported by its device as the
     * Gizwits stand-in reports it (4 won, 5 lost); then the machine is left. The round ids, oldest first.
     */
    static int[] play(int machineId, String deviceId, boolean... won) throws Exception {
        int[] ids = new int[won.length];
        PrePlayParam prepare = new PrePlayParam();
        prepare.machine_id = machineId;
        PlayParam play = new PlayParam();
        for (int i = 0; i < won.length; i++) {
            play.round_id = ids[i] = post("machine.prepare_play", prepare).getInt("round_id");
            post("machine.play", play);
            DeviceReport report = new DeviceReport();
            report.device_id = deviceId;
            report.status = won[i] ? 4 : 5;
            post("device.report", report);
        }
        OffPlayParam off = new OffPlayParam();
        off.round_id = ids[won.length - 1];
        post("machine.off_play", off);
        return ids;
    }

    /** n rounds, all won but the last one when it is to be lost. */
    static boolean[] wins(int n, boolean lastLost) {
        boolean[] won = new boolean[n];
        java.util.Arrays.fill(won, true);
        won[n - 1] = !lastLost;
        return won;
    }
}
