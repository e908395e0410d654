package cn.fendedex.jiawawa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import bolts.Task;
import butterknife.internal.DebouncingOnClickListener;

import cn.fendedex.jiawawa.activity.guide.GuideActivity;
import stub.backend.BackendServer;

/**
 * The host's part under Robolectric: the backend stand-in on 127.0.0.1 with the API URL setting pointing at it
 * (WeChat's token server routed to it too), media info for the app's sounds, the launcher started from the
 * manifest, each activity the app starts brought up, and the main looper run. The app's clock moves only in
 * run(); settle() and until() wait in real time for what the app awaits (its replies) or what a test awaits,
 * and fail after WAIT_MS.
 */
public class AppHost {

    public static BackendServer backend;
    /** The activity brought up last. */
    public static Activity current;
    static final long WAIT_MS = 30000;

    /** Each test starts here: the backend stand-in, the setting that points the app at it, clicks let through. */
    public static void startBackend(int port) throws Exception {
        if (backend == null)
            backend = BackendServer.start(port);
        System.setProperty("fendedex.api.url", backend.url());
        routeWechatToTheBackend();
        // The room's music loops: a track longer than any run, since Robolectric's player posts twice at each loop.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // ButterKnife lets a click through only after its last click's post ran, which a finished test's view never does.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * WeChat's token server is the backend stand-in's (stub.backend.WechatOAuth): the app's https requests for
     * api.weixin.qq.com go to the stand-in at the API URL setting as it is then, every other host to the JDK.
     * The factory is set once per JVM, which Robolectric's sandboxes share.
     */
    static void routeWechatToTheBackend() throws MalformedURLException {
        if (System.getProperties().putIfAbsent("jiawawa.wechat.routed", "true") != null)
            return;
        URL jdkHttps = new URL("https://127.0.0.1/");
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if ("api.weixin.qq.com".equals(url.getHost()))
                    return new URL(new URL(System.getProperty("fendedex.api.url")), url.getFile()).openConnection();
                // A URL made with the JDK's handler as context keeps that handler.
                return new URL(jdkHttps, url.toString()).openConnection();
            }
        });
    }

    /** Starts the launcher activity that the manifest names. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return bringUp(intent);
    }

    /** From the launcher, through the guide (tapping its pages) on a first start, to the loaded home screen. */
    public static Activity home() throws Exception {
        launch();
        run(1600);
        follow();
        while (current instanceof GuideActivity) {
            ((ViewGroup) current.findViewById(R.id.viewpager)).getChildAt(0).performClick();
            follow();
        }
        settle();
        return current;
    }

    /** Lets the app's clock move on, a tenth of a second at a time, each step after the replies awaited came in. */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - t)));
        }
        settle();
    }

    /** Until the app's background work (its requests, the claw's reports) is done and its replies are handled. */
    public static void settle() throws InterruptedException {
        int[] quiet = {0};
        until("the app's background work", () -> {
            ThreadPoolExecutor background = (ThreadPoolExecutor) Task.BACKGROUND_EXECUTOR;
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && background.getActiveCount() == 0
                    && !clawReporting();
            // A task handed to a pool thread counts as active once that thread runs it: seen idle three times.
            quiet[0] = idle ? quiet[0] + 1 : 0;
            return quiet[0] >= 3;
        });
    }

    /** Whether a thread of the Gizwits stand-in is reporting a drop to the backend. */
    static boolean clawReporting() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null)
            root = root.getParent();
        Thread[] threads = new Thread[root.activeCount() + 16];
        for (int i = root.enumerate(threads) - 1; i >= 0; i--) {
            if (threads[i].getName().startsWith("claw-"))
                return true;
        }
        return false;
    }

    /** Runs the main looper, its clock standing, until the condition holds. */
    public static void until(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("waited " + WAIT_MS / 1000 + " s for " + what);
            Thread.sleep(5);
        }
    }

    /** Brings up every activity the app has started, the last one becoming current. */
    public static Activity follow() throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            bringUp(next);
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    static Activity bringUp(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            current = Robolectric.buildActivity(cls, intent).setup().get();
            return current;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts the current screen shows, one line a view. */
    public static String screen(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }
}
