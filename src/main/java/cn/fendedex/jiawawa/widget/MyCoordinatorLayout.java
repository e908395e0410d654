/*
 * Is a CoordinatorLayout that stops intercepting a gesture once its horizontal travel outweighs
 * its vertical travel, leaving such drags to the child views. From the down event on, it sums
 * absolute x and y distances and compares the totals on every move.
 */
package cn.fendedex.jiawawa.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyCoordinatorLayout extends CoordinatorLayout {

    /**
     * Last touch point and summed absolute travel on each axis, all reset on every down event.
     */
    private float lastX;
    private float lastY;
    private float totalDy;
    private float totalDx;

    public MyCoordinatorLayout(Context context) {
        super(context);
    }

    public MyCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean res = false;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                totalDy = 0;
                totalDx = 0;
                lastX = ev.getX();
                lastY = ev.getY();

                // The down event still goes to CoordinatorLayout so its behaviors see the start of
                // the gesture.
                res = super.onInterceptTouchEvent(ev);
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                float moveX = ev.getX();
                float moveY = ev.getY();

                // Absolute steps, so back-and-forth motion adds up instead of cancelling: moving
                // 10 right and then 10 left gives totalDx 20.
                float dx = Math.abs(moveX - lastX);
                float dy = Math.abs(moveY - lastY);

                totalDx += dx;
                totalDy += dy;

                lastX = moveX;
                lastY = moveY;

                // Example: totals dx 30 and dy 12 return false, so children keep the gesture; a
                // tie or more vertical travel goes on to the default branch.
                if (totalDx > totalDy) {
                    res = false;
                    break;
                }

            }
            // Vertical-leaning moves fall through from ACTION_MOVE to here, as do up, cancel and
            // any other action, and CoordinatorLayout decides.
            default:
                res = super.onInterceptTouchEvent(ev);
                break;
        }

        return res;
    }
}
