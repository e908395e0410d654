/*
 * Moves the guide pager one page forward on a tap, or opens MainActivity from the last page.
 */
package cn.fendedex.jiawawa.activity.guide;

import android.content.Intent;
import android.view.View;

import cn.fendedex.jiawawa.activity.MainActivity;

class NextPageListener implements View.OnClickListener {

    final GuideActivity activity;

    NextPageListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int position = activity.pager.getCurrentItem();
        // With three images, taps on positions 0 and 1 go to 1 and 2 with a smooth scroll, and a
        // tap on position 2 leaves.
        if (position < activity.guideImageIds.length - 1) {
            activity.pager.setCurrentItem(position + 1, true);
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            // Finishing removes the guide, so pressing back from MainActivity does not return to
            // it.
            activity.finish();
        }
    }
}
