/* Stand-in for the SmartRefreshLayout library (1.0.x API): a layout whose content refreshes when pulled down
 * and loads more when dragged up at its end. The pull gesture, its spinner and the trigger point are the
 * support library's SwipeRefreshLayout; a RefreshHeader child slides in above the content and is told each
 * state. Children as in the layouts: an optional RefreshHeader, then the content view. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    /** SwipeRefreshLayout's own spinner view, its first child; how far it is pulled is the pull of the content. */
    private final View spinner;
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View content;
    private RefreshHeader header;
    private View headerView;
    private RefreshState state = RefreshState.None;
    /** Between finishRefresh and the moment the header has gone back. */
    private boolean finishing;
    private boolean enableLoadmore = true;
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnRefreshLoadmoreListener loadmoreListener;
    /** The current gesture started with nothing pulled, so it may pull the content down. */
    private boolean pullGesture;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = getChildAt(0);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }
        });
        setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // No pull while loading more or while a finished refresh goes back.
                return state == RefreshState.Loading || finishing || (child != null && canScroll(child, -1));
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
                headerView = child;
            } else if (child != spinner && content == null) {
                content = child;
            }
        }
        if (headerView != null) {
            // SwipeRefreshLayout takes its first child other than the spinner as the content: the header goes last.
            removeView(headerView);
            addView(headerView);
            // The header shows the pull, so the spinner is not drawn.
            setColorSchemeColors(Color.TRANSPARENT);
            setProgressBackgroundColorSchemeColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (headerView != null) {
            // Laid out just above the content; moving it down by up to its height shows it.
            int headerLeft = getPaddingLeft();
            int headerBottom = getPaddingTop();
            headerView.layout(headerLeft, headerBottom - headerView.getMeasuredHeight(),
                    headerLeft + headerView.getMeasuredWidth(), headerBottom);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullGesture = state == RefreshState.None && !finishing && pulledDistance() <= 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullGesture) {
                    followPull();
                }
                if (downY - ev.getY() > touchSlop) {
                    loadmoreAtEnd();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullGesture) {
                    endPull();
                }
                pullGesture = false;
                break;
        }
        return handled;
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.refreshListener = listener;
        this.loadmoreListener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        this.enableLoadmore = enable;
    }

    @Override
    public boolean isRefreshing() {
        return !finishing && (state == RefreshState.RefreshReleased || state == RefreshState.Refreshing);
    }

    public boolean isLoading() {
        return state == RefreshState.Loading;
    }

    public void finishRefresh() {
        finishRefresh(0);
    }

    @Override
    public void finishRefresh(int delayed) {
        if (delayed > 0) {
            handler.postDelayed(finishTask, delayed);
        } else {
            finishTask.run();
        }
    }

    public void finishLoadmore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
        }
    }

    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            if (!isRefreshing()) {
                return;
            }
            finishing = true;
            int stay = header != null ? header.onFinish(SmartRefreshLayout.this, true) : 0;
            handler.postDelayed(goneBackTask, Math.max(stay, 0));
        }
    };

    private final Runnable goneBackTask = new Runnable() {
        @Override
        public void run() {
            finishing = false;
            setRefreshing(false);
            moveHeader(0);
            setState(RefreshState.None);
        }
    };

    /** On release past the trigger point; SwipeRefreshLayout also calls it once its spinner is in place. */
    private void startRefresh() {
        if (state == RefreshState.Refreshing) {
            return;
        }
        setState(RefreshState.Refreshing);
        moveHeader(headerHeight());
        if (header != null) {
            header.onStartAnimator(this, headerHeight(), extendHeight());
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void followPull() {
        if (state != RefreshState.None && state != RefreshState.PullDownToRefresh
                && state != RefreshState.ReleaseToRefresh) {
            return;
        }
        int offset = pulledDistance();
        if (offset <= 0) {
            moveHeader(0);
            setState(RefreshState.None);
            return;
        }
        int height = headerHeight();
        if (header != null) {
            header.onPullingDown(percent(offset, height), offset, height, extendHeight());
        }
        moveHeader(Math.min(offset, height));
        // SwipeRefreshLayout refreshes on release once its spinner has been pulled to its end offset.
        setState(offset >= getProgressViewEndOffset() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
    }

    private void endPull() {
        int height = headerHeight();
        if (super.isRefreshing()) {
            // Released past the trigger point: the refresh starts now, while the spinner goes to its place.
            if (state != RefreshState.RefreshReleased && state != RefreshState.Refreshing) {
                setState(RefreshState.RefreshReleased);
                moveHeader(height);
                if (header != null) {
                    header.onRefreshReleased(this, height, extendHeight());
                }
                startRefresh();
            }
        } else if (state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh) {
            int offset = Math.max(pulledDistance(), 0);
            if (header != null) {
                header.onReleasing(percent(offset, height), offset, height, extendHeight());
            }
            moveHeader(0);
            setState(RefreshState.None);
        }
    }

    private void loadmoreAtEnd() {
        if (state != RefreshState.None || finishing || !isEnabled() || !enableLoadmore || loadmoreListener == null
                || content == null || canScroll(content, 1)) {
            return;
        }
        setState(RefreshState.Loading);
        loadmoreListener.onLoadmore(this);
    }

    private void setState(RefreshState newState) {
        if (state == newState) {
            return;
        }
        RefreshState oldState = state;
        state = newState;
        if (header != null) {
            header.onStateChanged(this, oldState, newState);
        }
    }

    private int pulledDistance() {
        return spinner.getTop() - getProgressViewStartOffset();
    }

    private int headerHeight() {
        return headerView != null ? headerView.getHeight() : 0;
    }

    private int extendHeight() {
        return Math.max(0, getProgressViewEndOffset() - headerHeight());
    }

    private static float percent(int offset, int height) {
        return height > 0 ? offset / (float) height : 1f;
    }

    private void moveHeader(int y) {
        if (headerView != null) {
            headerView.setTranslationY(y);
        }
    }

    /**
     * Whether the view or a view inside it can scroll in that direction (-1 up, 1 down). A view inside that
     * lies above its parent's top (an AppBarLayout collapsed in a CoordinatorLayout) also counts as scrolled.
     */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }
                if ((direction < 0 && child.getTop() < group.getPaddingTop()) || canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
