/*
 * Runs ApiClient requests under Robolectric against a stub backend started once for the class,
 * whose URL is published as the fendedex.api.url system property before any test runs. Each test
 * re-initialises AppContext and removes the stored token, so whether a token goes out depends only
 * on what that test puts in SharedPrefs. Answers arrive through a Recorder listener, whose await
 * pumps the main looper until one of its callbacks fires.
 */
package cn.fendedex.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.BaseModel;
import cn.fendedex.base.http.base.BaseParam;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.base.util.SharedPrefs;
import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    static BackendServer server;

    public static class Login extends BaseParam {
        String type = "mobile";
        String mobile = "13800000000";
        String passwd;
    }

    public static class Info extends BaseModel {
        int uid;
        String token;
    }

    /** Records what reaches the listener. */
    static class Recorder implements ResultListener {
        /**
         * Boxed, so null means no callback has arrived yet; await waits on exactly this.
         */
        Integer id;
        Object result;
        Exception error;

        @Override
        public void onResult(int id, Object result, Object... args) {
            this.id = id;
            this.result = result;
        }

        @Override
        public void onError(int id, Exception error, Object... args) {
            this.id = id;
            this.error = error;
        }

        Recorder await() throws InterruptedException {
            // At most 200 rounds of 25 ms, about 5 seconds. Idling the main looper runs the
            // callbacks queued on it, which would otherwise never reach the listener.
            for (int i = 0; i < 200 && id == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("no answer", id != null);
            return this;
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("fendedex.api.url", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // Every test starts without a token, so one test's login cannot leak into the next.
        SharedPrefs.remove("userInfo.token");
    }

    private Recorder login(String passwd) throws Exception {
        Login login = new Login();
        login.passwd = passwd;
        Recorder r = new Recorder();
        // The id 42 passed here is the one goodReplyReachesOnResultWithModelAndId expects back
        // from the listener.
        new ApiClient(r).request(42, "account.login", login, Info.class);
        return r.await();
    }

    @Test
    public void goodReplyReachesOnResultWithModelAndId() throws Exception {
        Recorder r = login("123456");
        assertEquals(42, (int) r.id);
        Info info = (Info) r.result;
        assertEquals(10001, info.uid);
        assertTrue(info.token.length() > 0);
    }

    @Test
    public void nonZeroCodeReachesOnErrorWithServerMessage() throws Exception {
        Recorder r = login("wrong");
        assertEquals("手机号或密码错误", r.error.getMessage());
    }

    @Test
    public void emptyDataReachesOnResultWithNull() throws Exception {
        // Logout is sent with a token obtained from a real login.
        SharedPrefs.putString("userInfo.token", ((Info) login("123456").result).token);
        Recorder r = new Recorder();
        new ApiClient(r).request("account.logout", new BaseParam(), BaseModel.class);
        r.await();
        assertNull(r.error);
        assertNull(r.result);
    }

    @Test
    public void storedTokenIsSentWithTheRequest() throws Exception {
        Info login = (Info) login("123456").result;
        // The same request is made twice: first with no stored token, expecting the server's
        // error, then with the token from login, expecting that login's uid.
        Recorder unknown = new Recorder();
        new ApiClient(unknown).request("account.get_userinfo", new BaseParam(), Info.class);
        assertEquals("登录已过期，请重新登录", unknown.await().error.getMessage());

        SharedPrefs.putString("userInfo.token", login.token);
        Recorder known = new Recorder();
        new ApiClient(known).request("account.get_userinfo", new BaseParam(), Info.class);
        assertEquals(login.uid, ((Info) known.await().result).uid);
    }
}
