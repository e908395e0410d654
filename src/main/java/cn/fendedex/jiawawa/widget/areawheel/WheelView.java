/*
 * Scrolling is held in one integer, scrollOffset, measured from the current item, so currentItem
 * does not move during a drag; it changes only in setViewAdapter and setCurrentItem, the latter
 * reached from finishSettle. Touch moves the offset directly, while a fling or settle animates it
 * through a Scroller stepped by the scrollStep runnable. A fling that runs out goes on to settle,
 * and a settle ends in finishSettle, which turns the offset into whole item steps, zeroes it and
 * calls setCurrentItem. Item height is the laid-out height divided by visibleItems, falling back
 * to 40dp before layout.
 */
package cn.fendedex.jiawawa.widget.areawheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.Scroller;

import cn.fendedex.jiawawa.widget.areawheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker that draws its adapter's items one under another, the current one in the middle
 * between two lines. A drag or fling scrolls the items and the wheel settles on the item nearest
 * the middle; tapping an item scrolls it there. Each change of the current item, by code or by
 * touch, is reported to the changing listeners.
 */
public class WheelView extends View {

    /**
     * Milliseconds for a settle or tap scroll; a fling's length is chosen by the Scroller.
     */
    private static final int SETTLE_DURATION = 300;

    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    /**
     * Rows the height is split into; onMeasure also asks for this many rows.
     */
    private int visibleItems = 5;
    private final List<WheelChangeListener> changingListeners = new ArrayList<WheelChangeListener>();

    /**
     * Pixels the items are moved up from the current item's place; itemHeight means the next item
     * is in the middle.
     */
    private int scrollOffset;
    /**
     * 40dp in pixels, the item height used before layout and in onMeasure.
     */
    private final int defaultItemHeight;
    private final TextPaint textPaint;
    private final Paint linePaint;

    private final Scroller scroller;
    /**
     * Set while the Scroller runs a fling, so scrollStep knows to settle afterwards instead of
     * finishing.
     */
    private boolean flinging;
    /**
     * Obtained on the first event of a gesture and recycled at up or cancel.
     */
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * dragging turns true once the finger has moved past touchSlop from downY; lastY is the
     * previous move's y, used for each event's delta.
     */
    private boolean dragging;
    private float downY;
    private float lastY;

    /**
     * One animation frame: copies the Scroller's position into scrollOffset and reposts itself
     * until the Scroller finishes, then either settles after a fling or ends a settle.
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollOffset = scroller.getCurrY();
                invalidate();
                if (!scroller.isFinished()) {
                    postOnAnimation(this);
                    return;
                }
            }
            if (flinging) {
                flinging = false;
                settle();
            } else {
                finishSettle();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        defaultItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        linePaint = new Paint();
        linePaint.setColor(0xffdddddd);
        // At least one pixel wide so the lines stay visible on low-density screens.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void addChangingListener(WheelChangeListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Shows the adapter's items. A current item past the new items moves to the last one without a
     * change report; callers set the item they want afterwards.
     */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // A running scroll is dropped and the offset reset, since an offset measured against the
        // old items means nothing for the new ones.
        stopScrolling();
        scrollOffset = 0;
        int count = getItemsCount();
        // For example, current item 7 with 5 new items becomes 4; with an empty adapter it becomes
        // 0.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        invalidate();
    }

    public void setVisibleItems(int count) {
        // requestLayout because onMeasure's wanted height depends on this count.
        this.visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes the item current at once. An index outside the items is ignored; the listeners hear
     * only of a real change, after currentItem holds the new index.
     */
    public void setCurrentItem(int index) {
        // With no items every index is rejected.
        if (index < 0 || index >= getItemsCount()) {
            return;
        }
        // Any scroll is reset first, so the item is drawn exactly in the middle even if a drag or
        // animation was running.
        stopScrolling();
        scrollOffset = 0;
        invalidate();
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterates over a copy, so a listener may add listeners during the call without a
            // ConcurrentModificationException.
            for (WheelChangeListener listener : new ArrayList<WheelChangeListener>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int getItemHeight() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height > 0 && visibleItems > 0) {
            // For example, 500 pixels of content and 5 visible items give 100-pixel items; at
            // least 1 so the divisions by item height never divide by zero.
            return Math.max(1, height / visibleItems);
        }
        return defaultItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // A visibleItems of 0 or less still asks for one row; resolveSize lets an exact or smaller
        // parent size win.
        int wanted = defaultItemHeight * Math.max(1, visibleItems) + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(wanted, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        float centerY = (top + bottom) / 2f;
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        int textWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        // The lines sit half an item above and below the middle, framing the selected row, and are
        // drawn even with no items.
        canvas.drawLine(getPaddingLeft(), centerY - itemHeight / 2f, getWidth() - getPaddingRight(),
                centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(getPaddingLeft(), centerY + itemHeight / 2f, getWidth() - getPaddingRight(),
                centerY + itemHeight / 2f, linePaint);

        int count = getItemsCount();
        if (count == 0 || textWidth <= 0) {
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Moves the baseline so the middle of the glyphs, not their baseline, lands on y.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        // Item nearest the middle at this offset: item 3 with scrollOffset 240 and 100-pixel items
        // gives item 5.
        int shown = currentItem + Math.round((float) scrollOffset / itemHeight);
        // With 5 visible items this draws 4 on each side, enough to cover rows partly shown while
        // scrolling.
        int reach = visibleItems / 2 + 2;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), bottom);
        for (int index = Math.max(0, shown - reach); index <= Math.min(count - 1, shown + reach); index++) {
            CharSequence text = adapter.getItemText(index);
            if (text == null) {
                continue;
            }
            // Item current+1 at offset itemHeight lands exactly on centerY.
            float y = centerY + (index - currentItem) * itemHeight - scrollOffset;
            // The middle item is dark; the farther an item is, the paler it is drawn.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (visibleItems / 2f + 0.5f)));
            // distance runs from 0 in the middle to 1 half a row beyond the edge of the visible
            // rows, so gray runs from 0x33 to 0xbb; an item halfway gets 0x77.
            int gray = (int) (0x33 + (0xbb - 0x33) * distance);
            textPaint.setColor(Color.rgb(gray, gray, gray));
            CharSequence shownText = TextUtils.ellipsize(text, textPaint, textWidth, TextUtils.TruncateAt.END);
            canvas.drawText(shownText, 0, shownText.length(), centerX, y + baselineShift, textPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled or empty, the wheel leaves touches to default View handling and nothing
        // scrolls.
        if (!isEnabled() || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops a running scroll where it is.
                stopScrolling();
                dragging = false;
                downY = event.getY();
                lastY = downY;
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps a scrolling parent from taking the gesture, so vertical drags move the
                    // wheel, not the page.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves under touchSlop still count as a tap; once past it, lastY is reset so the
                // slop distance itself is not scrolled.
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = event.getY();
                }
                if (dragging) {
                    // A finger moving up makes lastY minus y positive, raising the offset toward
                    // later items; the clamp stops at the first and last item.
                    scrollOffset = clampOffset(scrollOffset + (int) (lastY - event.getY()));
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The sign flips because a finger moving up gives a negative velocity but
                        // must raise the offset.
                        fling(-velocity);
                    } else {
                        settle();
                    }
                } else {
                    // A tap moves the tapped item into the middle.
                    int itemHeight = getItemHeight();
                    float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
                    // A tap 130 pixels below the middle with 100-pixel items and no offset rounds
                    // to 1 step, the next item.
                    int steps = Math.round((event.getY() - centerY + scrollOffset) / itemHeight);
                    settleTo(clampOffset(steps * itemHeight));
                }
                dragging = false;
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                recycleVelocityTracker();
                // A cancelled gesture still snaps to the nearest item rather than staying between
                // rows.
                settle();
                return true;
            default:
                return true;
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Keeps the offset between the first and the last item.
     */
    private int clampOffset(int offset) {
        int itemHeight = getItemHeight();
        // Offsets are relative to currentItem: for item 2 of 5 with 100-pixel items the range is
        // -200 to 200.
        int min = -currentItem * itemHeight;
        int max = (getItemsCount() - 1 - currentItem) * itemHeight;
        return Math.max(min, Math.min(max, offset));
    }

    private void fling(int velocity) {
        int itemHeight = getItemHeight();
        // Drops a pending frame so only one scrollStep chain runs.
        removeCallbacks(scrollStep);
        flinging = true;
        // Vertical only, bounded by the same limits as clampOffset so a fling cannot pass the
        // ends.
        scroller.fling(0, scrollOffset, 0, velocity, 0, 0,
                -currentItem * itemHeight, (getItemsCount() - 1 - currentItem) * itemHeight);
        postOnAnimation(scrollStep);
    }

    /**
     * Scrolls to the item nearest the middle.
     */
    private void settle() {
        int itemHeight = getItemHeight();
        // For example, offset 160 with 100-pixel items rounds to 200, two items on.
        settleTo(clampOffset(Math.round((float) scrollOffset / itemHeight) * itemHeight));
    }

    private void settleTo(int offset) {
        removeCallbacks(scrollStep);
        flinging = false;
        // Already there, so no animation; finishSettle still runs, turning an offset of whole
        // items into a new current item.
        if (offset == scrollOffset) {
            scroller.forceFinished(true);
            finishSettle();
            return;
        }
        scroller.startScroll(0, scrollOffset, 0, offset - scrollOffset, SETTLE_DURATION);
        postOnAnimation(scrollStep);
    }

    /**
     * The item in the middle becomes the current one.
     */
    private void finishSettle() {
        // Offset 200 with 100-pixel items on item 1 makes item 3 current, clamped to the item
        // range.
        int steps = Math.round((float) scrollOffset / getItemHeight());
        int index = Math.max(0, Math.min(getItemsCount() - 1, currentItem + steps));
        // Zeroing the offset while currentItem moves keeps the same item in the middle, now drawn
        // as the current one.
        scrollOffset = 0;
        invalidate();
        setCurrentItem(index);
    }

    private void stopScrolling() {
        // Halts the Scroller and drops any queued frame, leaving scrollOffset wherever it got to.
        scroller.forceFinished(true);
        flinging = false;
        removeCallbacks(scrollStep);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Checked first so a detach with no scroll running leaves the wheel and its listeners
        // untouched.
        if (!scroller.isFinished()) {
            // A scroll cut short by the detach settles at once.
            stopScrolling();
            finishSettle();
        }
        super.onDetachedFromWindow();
    }
}
