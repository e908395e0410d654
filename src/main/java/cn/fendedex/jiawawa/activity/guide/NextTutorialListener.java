/*
 * Shows the next tutorial image on each tap and closes the tutorial after the last one.
 */
package cn.fendedex.jiawawa.activity.guide;

import android.view.View;

class NextTutorialListener implements View.OnClickListener {

    final TutorialActivity activity;

    NextTutorialListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The index is raised before the check. With three images, a tap at index 2 makes it 3,
        // which fails the check and finishes the activity.
        activity.index++;
        if (activity.index < activity.imageIds.length) {
            activity.image.setImageResource(activity.imageIds[activity.index]);
        } else {
            activity.finish();
        }
    }

}
