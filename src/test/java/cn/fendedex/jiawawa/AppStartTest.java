package cn.fendedex.jiawawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fendedex.jiawawa.activity.MainActivity;
import cn.fendedex.jiawawa.activity.SplashActivity;
import cn.fendedex.jiawawa.activity.guide.GuideActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend(0);
    }

    @Test
    public void firstStartGoesThroughTheGuideToHomeWithTheRooms() throws Exception {
        assertTrue(AppHost.launch() instanceof SplashActivity);
        // The app clock moves 1600 ms, as AppHost.home() does, before follow() brings up what the
        // splash screen started.
        AppHost.run(1600);
        assertTrue(AppHost.follow() instanceof GuideActivity);
        // Each tap on the pager's first child moves the guide on. The assertion after the loop
        // holds only if the third tap leads home.
        for (int page = 0; page < 3; page++) {
            assertTrue(AppHost.current instanceof GuideActivity);
            ((ViewGroup) AppHost.current.findViewById(R.id.viewpager)).getChildAt(0).performClick();
            AppHost.follow();
        }
        assertTrue(AppHost.current instanceof MainActivity);
        AppHost.settle();
        String home = AppHost.screen(AppHost.current);
        assertTrue(home, home.contains("皮卡丘") && home.contains("小黄鸭") && home.contains("熊本熊"));
    }

    @Test
    public void laterStartGoesStraightHome() throws Exception {
        AppHost.launch();
        AppHost.run(1600);
        AppHost.follow();
        // This launch runs in the same test as the first one, so the state left by the first start
        // is what sends it straight home.
        AppHost.launch();
        AppHost.run(1600);
        assertEquals(MainActivity.class, AppHost.follow().getClass());
    }
}
