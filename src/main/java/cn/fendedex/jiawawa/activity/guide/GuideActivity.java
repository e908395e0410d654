/*
 * Shows a swipeable, full-screen row of guide images and then hands over to MainActivity. onCreate
 * sets guideImageIds and builds one ImageView per image. These views are kept in pageViews and
 * served by MyPageAdapter. Every page shares the same kind of click listener, NextPageListener,
 * which reads pager and guideImageIds to either advance or leave.
 */
package cn.fendedex.jiawawa.activity.guide;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.fendedex.jiawawa.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {

    ViewPager pager;

    int[] guideImageIds;

    private ArrayList<View> pageViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and up the status bar is made translucent, so the images can reach the top of
        // the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // OR-ing keeps the window's existing flags and adds the translucent one.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        setContentView(R.layout.activity_guide);
        pager = (ViewPager) findViewById(R.id.viewpager);
        // Must be set before addPages, which loops over it, and NextPageListener also reads its
        // length.
        guideImageIds = new int[]{R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};
        pageViews = new ArrayList<>();
        addPages();
        setupPager();
    }

    private void addPages() {
        for (int i = 0; i < guideImageIds.length; i++) {
            ImageView page = new ImageView(this);
            page.setBackgroundResource(guideImageIds[i]);
            // Each image's resource id also becomes the view's id, so every page has a distinct
            // id.
            page.setId(guideImageIds[i]);
            page.setOnClickListener(new NextPageListener(this));
            pageViews.add(page);
        }
    }

    private void setupPager() {
        MyPageAdapter adapter = new MyPageAdapter(pageViews);
        pager.setAdapter(adapter);
    }

    /**
     * Pages are built up front, so the adapter only attaches and detaches the same View objects
     * and never creates new ones.
     */
    public class MyPageAdapter extends PagerAdapter {

        private List<View> pageViews;

        public MyPageAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity works because instantiateItem returns the page view itself as the key
            // object.
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page is only removed from the pager and stays in the list, so instantiateItem
            // can reattach the same view later.
            container.removeView(pageViews.get(position));
        }
    }
}
