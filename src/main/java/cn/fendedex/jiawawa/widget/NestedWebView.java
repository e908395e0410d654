/*
 * Is a WebView that takes part in nested scrolling as a child, so a parent can scroll before or
 * along with the page. onTouchEvent starts nested scrolling on down, offers each vertical move to
 * the parent first, then reports how much the WebView's own scroll would use and leave over, and
 * stops on up, cancel or a second pointer. When the parent moves this view or takes part of a
 * move, the WebView is sent one cancel so it drops its own drag, and when the parent stops, a
 * synthetic down restarts that drag. nestedYOffset adds up how far the view moved in the window so
 * event coordinates stay consistent. The NestedScrollingChild methods each forward to one
 * NestedScrollingChildHelper.
 */
package cn.fendedex.jiawawa.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class NestedWebView extends WebView implements NestedScrollingChild {

    public static final String TAG = NestedWebView.class.getSimpleName();

    private NestedScrollingChildHelper childHelper;
    private final int[] offsetInWindow = new int[2]; //相对于window，y偏移量
    /**
     * consumed[1] holds the y distance the parent took in the last pre-scroll; both arrays are
     * reused across moves.
     */
    private final int[] consumed = new int[2];
    /**
     * Previous event y in view coordinates, corrected for the view's own shift in the window.
     */
    private int lastY;
    private int nestedYOffset; //嵌套滑动的y总偏移量
    /**
     * True after a cancel has been sent to the WebView because the parent took over; cleared when
     * a synthetic down restarts the WebView's drag or on the next down.
     */
    private boolean isCancelSent;
    private MotionEvent downEvent;
    private float downX;
    private float downY;

    public NestedWebView(Context context) {
        super(context);
        initView();
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        childHelper = new NestedScrollingChildHelper(this);
        // Goes through the overridden setter, so childHelper must exist first; swapping these two
        // lines would throw a NullPointerException.
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        boolean returnValue = false;

        // Working copy whose coordinates are shifted by the parent offsets during a move; the
        // other actions pass the original ev.
        MotionEvent event = MotionEvent.obtain(ev);

        final int action = MotionEventCompat.getActionMasked(ev);
        if (action == MotionEvent.ACTION_DOWN) {
            // Each gesture starts with no accumulated offset.
            nestedYOffset = 0;
        }

        // y is read before the offset is applied, so lastY follows raw view coordinates.
        final int y = (int)ev.getY();
        // Shifts the real event by how far this view has moved in the window during the gesture.
        ev.offsetLocation(0, nestedYOffset);

        switch (action) {

            case MotionEvent.ACTION_DOWN:
                lastY = y;
                // Asks the parent chain for a vertical nested scroll; the result is not checked,
                // and the dispatch calls return false if no parent accepted.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                returnValue = super.onTouchEvent(ev);
                isCancelSent = false;
                downX = ev.getX();
                downY = ev.getY();
                // A copy of the down event is kept in place of the last one, which is recycled,
                // and downX and downY are recorded.
                if (downEvent != null) {
                    downEvent.recycle();
                }
                downEvent = MotionEvent.obtain(ev);
                break;

            case MotionEvent.ACTION_MOVE: {

                // Positive dy is upward finger travel, which raises scrollY: lastY 500 and y 480
                // give dy 20.
                int dy = lastY - y;

                // The parent may take part of dy first; consumed[1] is taken off dy, and the
                // view's window shift is added to the event and to nestedYOffset.
                if (dispatchNestedPreScroll(0, dy, consumed, offsetInWindow)) {
                    dy -= consumed[1];
                    event.offsetLocation(0, offsetInWindow[1]);
                    nestedYOffset += offsetInWindow[1];
                }

                final int oldY = getScrollY();
                // Taking off the window shift keeps the next dy from counting the view's own
                // movement as finger travel.
                lastY = y - offsetInWindow[1];
                // Estimates the WebView's own share with scrollY floored at 0: at scrollY 10 with
                // dy -30 the new scroll is 0, dyConsumed is -10 and dyUnconsumed is -20.
                final int newScrollY = Math.max(0, oldY + dy);
                final int dyConsumed = newScrollY - oldY;
                final int dyUnconsumed = dy - dyConsumed;

                // Reports the split so the parent can use the leftover; any window shift it causes
                // is added to lastY, the event and nestedYOffset as with the pre-scroll.
                if (dispatchNestedScroll(/* dxConsumed */ 0, /* dyConsumed */ dyConsumed, /* dxUnconsumed */ 0, /* dyUnconsumed */ dyUnconsumed, offsetInWindow)) {
                    lastY -= offsetInWindow[1];
                    event.offsetLocation(0, offsetInWindow[1]);
                    nestedYOffset += offsetInWindow[1];
                }

                // When the parent took no distance and did not move the view, the WebView handles
                // the move itself.
                if (consumed[1] == 0 && offsetInWindow[1] == 0) {
                    if (isCancelSent) {
                        isCancelSent = false;
                        // The WebView was cancelled earlier, so this move is turned into a down
                        // that starts a fresh drag from here; returnValue stays false for this
                        // event.
                        event.setAction(MotionEvent.ACTION_DOWN);
                        super.onTouchEvent(event);
                    } else {
                        returnValue = super.onTouchEvent(event);
                    }
                } else {
                    // While the parent is scrolling, the WebView gets a single cancel per
                    // takeover, so it does not scroll at the same time.
                    if (!isCancelSent) {
                        isCancelSent = true;
                        // The synthetic cancel has zero times and coordinates and is recycled
                        // right after use.
                        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }

                }
            }
            break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // A second finger ends the nested scroll like up and cancel; the offset original ev
            // goes to the WebView.
            case MotionEvent.ACTION_POINTER_DOWN:
                stopNestedScroll();
                returnValue = super.onTouchEvent(ev);
                break;

        }

        // The copy is recycled whatever the action.
        event.recycle();
        return returnValue;
    }


    // Nested Scroll implements
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

}
