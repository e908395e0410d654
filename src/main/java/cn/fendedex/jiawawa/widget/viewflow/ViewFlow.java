package cn.fendedex.jiawawa.widget.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * Horizontal pager over an Adapter that shows one page at a time. Only the current page and its two
 * neighbours are built, so an adapter may report Integer.MAX_VALUE items. Pages change by a
 * horizontal swipe or, once startAutoFlow is called, one page ahead every interval; each change,
 * and each setSelection, is reported to the OnSwitchListener with the adapter position.
 */
public class ViewFlow extends AdapterView<Adapter> {

    /**
     * Told the page now shown and its adapter position.
     */
    public interface OnSwitchListener {
        void onSwitched(View view, int position);
    }

    private static final int SNAP_DURATION = 500;

    private Adapter adapter;
    /**
     * Number of distinct pages; paging by swipe or timer happens only when it is above 1. Until
     * setCount is called, the adapter's count is used.
     */
    private int realCount = -1;
    private int currentPosition;
    /**
     * Previous, current and next page; an entry is null where the adapter has no such position.
     */
    private final View[] pages = new View[3];
    private OnSwitchListener switchListener;

    private long autoFlowInterval = 3000L;
    private boolean autoFlow;
    private final Runnable autoFlowRunnable = new Runnable() {
        @Override
        public void run() {
            // Skipped while hidden (also when the activity is stopped) or touched, but the timer
            // keeps running.
            if (canFlow() && !dragging && scroller.isFinished() && isShown() && getWidth() > 0) {
                snapTo(1);
            }
            postDelayed(this, autoFlowInterval);
        }
    };

    private final Scroller scroller;
    /**
     * Page the running scroll ends on: -1 previous, 0 current, 1 next.
     */
    private int snapTarget;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private boolean dragging;
    private float downX;
    private float downY;
    private float lastX;

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * Shows the adapter from position 0.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        setSelection(0);
    }

    public void setCount(int count) {
        this.realCount = count;
    }

    public void setOnViewSwitchListener(OnSwitchListener listener) {
        this.switchListener = listener;
    }

    @Override
    public View getSelectedView() {
        return pages[1];
    }

    /**
     * Jumps without animation to the position (kept inside the adapter's range) and reports it.
     */
    @Override
    public void setSelection(int position) {
        abortScroll();
        scrollTo(0, 0);
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 0) {
            clearPages();
            currentPosition = 0;
            requestLayout();
            return;
        }
        currentPosition = Math.max(0, Math.min(position, count - 1));
        fillPages();
        notifySwitched();
    }

    public void setAutoFlowInterval(long interval) {
        this.autoFlowInterval = interval;
    }

    /**
     * Starts, or restarts, the timer. Calling it again keeps a single timer; it pauses while the
     * view is detached from its window.
     */
    public void startAutoFlow() {
        autoFlow = true;
        removeCallbacks(autoFlowRunnable);
        postDelayed(autoFlowRunnable, autoFlowInterval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoFlow) {
            startAutoFlow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoFlowRunnable);
        if (!scroller.isFinished()) {
            // A page switch cut short by the detach lands at once.
            abortScroll();
            finishSnap();
        }
        super.onDetachedFromWindow();
    }

    private int realCount() {
        if (realCount >= 0) {
            return realCount;
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    private boolean canFlow() {
        return adapter != null && adapter.getCount() > 1 && realCount() > 1;
    }

    private void clearPages() {
        removeAllViewsInLayout();
        pages[0] = null;
        pages[1] = null;
        pages[2] = null;
    }

    /**
     * Builds the three pages around currentPosition, handing the old pages back as convert views.
     */
    private void fillPages() {
        View[] old = new View[] { pages[1], pages[0], pages[2] };
        removeAllViewsInLayout();
        int count = adapter.getCount();
        int reuse = 0;
        for (int i = 0; i < 3; i++) {
            int position = currentPosition + i - 1;
            if (position < 0 || position >= count) {
                pages[i] = null;
                continue;
            }
            View convertView = null;
            while (convertView == null && reuse < old.length) {
                convertView = old[reuse++];
            }
            pages[i] = obtainPage(position, convertView);
        }
        requestLayout();
        invalidate();
    }

    private View obtainPage(int position, View convertView) {
        View view = adapter.getView(position, convertView, this);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (view.getParent() == this) {
            removeViewInLayout(view);
        }
        addViewInLayout(view, -1, params, true);
        if (getWidth() > 0) {
            measurePage(view, MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY), getWidth());
        }
        return view;
    }

    /**
     * Moves the pages one step after the scroll reached a neighbour: 1 for the next page, -1 for the
     * previous one.
     */
    private void completeSwitch(int step) {
        int count = adapter == null ? 0 : adapter.getCount();
        int position = currentPosition + step;
        if (count <= 0 || position < 0 || position >= count) {
            scrollTo(0, 0);
            return;
        }
        currentPosition = position;
        View dropped;
        if (step > 0) {
            dropped = pages[0];
            pages[0] = pages[1];
            pages[1] = pages[2];
            pages[2] = null;
        } else {
            dropped = pages[2];
            pages[2] = pages[1];
            pages[1] = pages[0];
            pages[0] = null;
        }
        int slot = step > 0 ? 2 : 0;
        int newPosition = currentPosition + step;
        if (dropped != null && dropped.getParent() == this) {
            removeViewInLayout(dropped);
        }
        if (newPosition >= 0 && newPosition < count) {
            pages[slot] = obtainPage(newPosition, dropped);
        }
        scrollTo(0, 0);
        layoutPages();
        invalidate();
        notifySwitched();
    }

    private void notifySwitched() {
        if (switchListener != null && pages[1] != null) {
            switchListener.onSwitched(pages[1], currentPosition);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childHeightSpec;
        if (heightMode == MeasureSpec.EXACTLY) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        int contentHeight = 0;
        for (View page : pages) {
            if (page != null) {
                measurePage(page, childHeightSpec, width);
                contentHeight = Math.max(contentHeight, page.getMeasuredHeight());
            }
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(contentHeight, height) : contentHeight;
        }
        setMeasuredDimension(width, height);
    }

    private void measurePage(View page, int heightSpec, int width) {
        page.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed && scroller.isFinished() && !dragging) {
            scrollTo(0, 0);
        }
        layoutPages();
    }

    /**
     * The current page fills the view; the previous one lies a width to the left and the next one a
     * width to the right, where scrolling brings them in.
     */
    private void layoutPages() {
        int width = getWidth();
        int height = getHeight();
        for (int i = 0; i < 3; i++) {
            View page = pages[i];
            if (page != null) {
                int left = (i - 1) * width;
                page.layout(left, 0, left + width, height);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                // A touch during a running scroll takes the page over where it is.
                dragging = !scroller.isFinished();
                if (dragging) {
                    abortScroll();
                    requestParentKeep();
                }
                trackVelocity(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                if (!dragging) {
                    startDragIfHorizontal(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    recycleVelocityTracker();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canFlow()) {
            return super.onTouchEvent(ev);
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                if (!scroller.isFinished()) {
                    abortScroll();
                    dragging = true;
                    requestParentKeep();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfHorizontal(ev);
                }
                if (dragging) {
                    float dx = lastX - ev.getX();
                    lastX = ev.getX();
                    int min = pages[0] != null ? -getWidth() : 0;
                    int max = pages[2] != null ? getWidth() : 0;
                    int x = (int) Math.max(min, Math.min(max, getScrollX() + dx));
                    scrollTo(x, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    int scrollX = getScrollX();
                    int target;
                    if (velocity < -minFlingVelocity && scrollX >= 0) {
                        target = 1;
                    } else if (velocity > minFlingVelocity && scrollX <= 0) {
                        target = -1;
                    } else if (scrollX > getWidth() / 2) {
                        target = 1;
                    } else if (scrollX < -getWidth() / 2) {
                        target = -1;
                    } else {
                        target = 0;
                    }
                    snapTo(target);
                    if (autoFlow) {
                        // The next automatic switch waits a full interval after a swipe.
                        startAutoFlow();
                    }
                }
                dragging = false;
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    snapTo(0);
                }
                dragging = false;
                recycleVelocityTracker();
                return true;
            default:
                return true;
        }
    }

    private void startDragIfHorizontal(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        if (canFlow() && dx > touchSlop && dx > dy) {
            dragging = true;
            lastX = ev.getX();
            requestParentKeep();
        }
    }

    /**
     * Keeps the parents (the app bar, the coordinator, the refresh layout) from taking a horizontal
     * drag.
     */
    private void requestParentKeep() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Scrolls to the previous (-1), current (0) or next (1) page; a missing neighbour means the
     * current one.
     */
    private void snapTo(int target) {
        if ((target < 0 && pages[0] == null) || (target > 0 && pages[2] == null)) {
            target = 0;
        }
        snapTarget = target;
        int dx = target * getWidth() - getScrollX();
        removeCallbacks(scrollStep);
        if (dx == 0) {
            scroller.forceFinished(true);
            finishSnap();
            return;
        }
        scroller.startScroll(getScrollX(), 0, dx, 0, SNAP_DURATION);
        postOnAnimation(scrollStep);
    }

    /**
     * Moves the running scroll one frame on, then lands on its page.
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                if (!scroller.isFinished()) {
                    postOnAnimation(this);
                    return;
                }
            }
            finishSnap();
        }
    };

    private void abortScroll() {
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
    }

    private void finishSnap() {
        int target = snapTarget;
        snapTarget = 0;
        if (target != 0) {
            completeSwitch(target);
        } else {
            scrollTo(0, 0);
        }
    }
}
