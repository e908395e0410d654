/*
 * Decorates a two-column RecyclerView with gaps and lines. getItemOffsets reserves spacing around
 * each item, and onDraw paints the divider under and to the right of every visible child. Item 0
 * gets no space, odd positions form the left column and even positions the right, and items in the
 * last row get bottom space. The divider is either a solid color sized to the spacing or the
 * theme's list divider.
 */
package cn.fendedex.jiawawa.activity.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridItemDividerDecoration extends RecyclerView.ItemDecoration {

    //系统自带的属性,将在listDivider上画一个Divider。
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    /**
     * Its intrinsic width and height set the thickness of both kinds of line drawn below.
     */
    private Drawable divider;
    /**
     * Gap size in pixels. Outer edges get the full value and the two inner edges between columns
     * get half each, so the columns sit one spacing apart.
     */
    private int spacing;

    //在构造方法中初始化divider
    public GridItemDividerDecoration(Context context,int color, int spacing) {
        // Reads listDivider from the context's theme; the array is recycled only after the
        // fallback drawable has been taken from it.
        TypedArray a = context.obtainStyledAttributes(ATTRS);

        this.spacing=spacing;
        // A color of 0 falls back to the theme's listDivider drawable; a color draws lines one
        // spacing thick, the width of the gaps.
        if(color!=0)
            divider = new ColorDrawable(color) {
                @Override
                public int getIntrinsicWidth() {
                    return GridItemDividerDecoration.this.spacing;
                }

                @Override
                public int getIntrinsicHeight() {
                    return GridItemDividerDecoration.this.spacing;
                }
            };
        else
            divider = a.getDrawable(0);
        a.recycle();

    }

    //绘制分割线
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Horizontal lines are drawn first, then vertical ones on top. onDraw paints before the
        // children, so the lines show only in the gaps that getItemOffsets opens.
        drawHorizontal(c,parent);
        drawVertical(c, parent);
    }

    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        //画横线
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each horizontal line runs from the child's left margin edge to one divider width
            // past its right margin, covering the corner where the vertical line meets it. It sits
            // directly below the bottom margin.
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each vertical line spans the child's full height including margins and starts right
            // after its right margin, one divider width wide.
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)
                    return true;
            }
        }
        return false;
    }

    private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            childCount = childCount - childCount % spanCount;
            if (pos >= childCount)
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)
                    return true;
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // The adapter's item count marks the last row: positions count-1 and count-2 in the left
        // column, and count-1 in the right.
        int count = parent.getAdapter().getItemCount();

        // Position 0 gets no offsets at all and sits flush with the list edges.
        if(itemPosition==0){
            outRect.set(0,0,0,0);
        }
        else if((itemPosition-1)%2==0){//双数在左
            // With spacing 20 and count 6, position 1 gets left 20, top 20, right 10, bottom 0.
            // Position 5 ends the left column, so it also gets bottom 20.
            if(itemPosition==count-1||itemPosition==count-2){//如果到底部了
                outRect.set(spacing, spacing,  spacing/2, spacing);
            }
            else{
                outRect.set(spacing, spacing,  spacing/2, 0);
            }

        }
        else{//单数在右
            // With spacing 20 and count 7, position 6 gets left 10, top 20, right 20, bottom 20;
            // position 4 there gets bottom 0.
            if(itemPosition==count-1){//如果到底部了
                outRect.set( spacing/2,spacing, spacing,spacing);
            }
            else{
                outRect.set( spacing/2,spacing, spacing,0);
            }
        }
    }

}
