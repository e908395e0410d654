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

import java.time.Duration;

import cn.fendedex.jiawawa.activity.guide.GuideActivity;
import stub.backend.BackendServer;

/**
 * The host's part under Robolectric: the backend stand-in on 127.0.0.1 with the API URL setting pointing at it,
 * media info for the app's sounds, the launcher started from the manifest, each activity the app starts
 * brought up, and the main looper run.
 */
public class AppHost {

    public static BackendServer backend;
    /** The activity brought up last. */
    public static Activity current;

    public static void startBackend(int port) throws Exception {
        if (backend == null)
            backend = BackendServer.start(port);
        System.setProperty("fendedex.api.url", backend.url());
        // The room's music loops: a track longer than any run, since Robolectric's player posts twice at each loop.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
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
        run(1000);
        return current;
    }

    /** Lets time pass: background replies arrive and the main looper runs what is due. */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t <= millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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
