/*
 * Lays out and paints the gaps of a two-column grid of winnings. getItemOffsets puts a gap of
 * spacing above every item and gives each side of the column gap half of spacing. onDraw then
 * fills those gaps: for each visible child it paints one bar along the child's bottom and one down
 * its right edge. Both bars use the same drawable and take their thickness from its intrinsic
 * width and height.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyWinningsDivider extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute that is read when the caller passes no colour.
     */
    private static final int[] ATTRS = new int[]{android.R.attr
            .listDivider};

    private Drawable divider;
    private int spacing;

    public MyWinningsDivider(Context context, int color, int spacing) {
        // This TypedArray is only read when no colour is given.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        this.spacing = spacing;
        // A colour of 0 falls back to the theme's listDivider drawable; a colour draws bars one
        // spacing thick, the width of the gaps.
        if (color != 0) {
            // A plain ColorDrawable reports an intrinsic size of -1, so both getters return
            // spacing to give the bar-size arithmetic below a real thickness.
            divider = new ColorDrawable(color) {
                @Override
                public int getIntrinsicWidth() {
                    return MyWinningsDivider.this.spacing;
                }

                @Override
                public int getIntrinsicHeight() {
                    return MyWinningsDivider.this.spacing;
                }
            };
        } else {
            divider = styledAttributes.getDrawable(0);
        }
        styledAttributes.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawVerticalDividers(c, parent);
        drawHorizontalDividers(c, parent);
    }

    /**
     * Paints a bar under each child, running from its left margin to one divider width past its
     * right margin, so it meets the right-hand bar at the corner. Example: with spacing 20 and a
     * child spanning x 0 to 300 with bottom 200, the bar covers x 0 to 320 and y 200 to 220, which
     * is the top gap of the item below.
     */
    public void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + divider
                    .getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * Paints a bar down the right side of each child, as tall as the child plus its vertical
     * margins and one divider width wide.
     */
    public void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;

            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * The library's default getItemOffsets overload calls this one with the view's layout
     * position.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView
            parent) {

        // Even positions are treated as the left column and odd ones as the right. With spacing
        // 20, position 0 gets (0, 20, 10, 0) and position 1 gets (10, 20, 0, 0), so the gap
        // between the columns is 20, the same as the bar width.
        if (itemPosition % 2 == 0) {
            outRect.set(0, spacing, spacing / 2, 0);
        } else {
            outRect.set(spacing / 2, spacing, 0, 0);
        }
    }
}
