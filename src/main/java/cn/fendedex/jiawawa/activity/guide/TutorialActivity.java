/*
 * Steps through a fixed set of tutorial images in a single ImageView. onCreate shows the first
 * image and attaches NextTutorialListener. On each tap the listener raises index and either swaps
 * the image or finishes the activity.
 */
package cn.fendedex.jiawawa.activity.guide;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.fendedex.jiawawa.R;

public class TutorialActivity extends Activity {

    ImageView image;

    /**
     * Read by NextTutorialListener for the count and the next image, so it must be set before any
     * tap.
     */
    int imageIds[];

    /**
     * Position of the image now shown; only NextTutorialListener changes it.
     */
    int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and up the status bar is made translucent, keeping the window's other flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        setContentView(R.layout.activity_tutorail);
        imageIds = new int[]{R.mipmap.tutorial_1, R.mipmap.tutorial_2, R.mipmap.tutorial_3};
        image = (ImageView) findViewById(R.id.img);
        // Matches index 0, so the first tap moves on to the second image.
        image.setImageResource(imageIds[0]);
        image.setOnClickListener(new NextTutorialListener(this));
    }

}
