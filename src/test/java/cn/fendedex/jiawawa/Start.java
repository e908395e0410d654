package cn.fendedex.jiawawa;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fendedex.jiawawa.activity.guide.GuideActivity;

/**
 * Starts the app as the host does and prints what the screens show: mvn -q test -Dtest=Start
 * (-Dport=8765 puts the backend stand-in on that port). A first start, then a second one; on the guide it taps
 * through the pages as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        AppHost.startBackend(Integer.getInteger("port", 0));
        for (String run : new String[]{"first start", "second start"}) {
            System.out.println("==== " + run);
            Activity shown = null;
            AppHost.launch();
            for (int second = 0; second < 8; second++) {
                AppHost.run(1000);
                Activity now = AppHost.follow();
                if (now != shown) {
                    shown = now;
                    System.out.println("---- " + shown.getClass().getSimpleName() + "\n" + AppHost.screen(shown));
                }
                if (shown instanceof GuideActivity)
                    ((ViewGroup) shown.findViewById(R.id.viewpager)).getChildAt(0).performClick();
            }
            System.out.println("---- " + shown.getClass().getSimpleName() + " after loading\n" + AppHost.screen(shown));
        }
    }
}
