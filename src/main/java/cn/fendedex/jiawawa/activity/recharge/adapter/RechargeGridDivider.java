/*
 * Spaces and paints the recharge grid. getItemOffsets gives each row margins from its view type
 * and, for denomination rows, from its column. onDraw fills a strip one spacing thick below and to
 * the right of every visible child in the divider colour. The card count passed by the activity
 * lets the column arithmetic find where the three-per-row amounts start.
 */
package cn.fendedex.jiawawa.activity.recharge.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.fendedex.base.AppContext;

public class RechargeGridDivider extends RecyclerView.ItemDecoration {

    private static final int[] DIVIDER_ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * Gap size in pixels, 10dp converted for the screen; also the thickness of every painted
     * strip.
     */
    private int spacing = 0;

    private Drawable divider;

    private int color = 0;

    /**
     * Number of privilege card rows ahead of the amounts; replaced by the constructor's argument.
     */
    private int cardCount = 2;

    public RechargeGridDivider(Context context, int cardCount) {
        // The TypedArray is recycled below once read, as obtainStyledAttributes requires.
        TypedArray a = context.obtainStyledAttributes(DIVIDER_ATTRS);
        this.spacing = AppContext.dpToPx(10);
        this.color = Color.WHITE;
        this.cardCount = cardCount;

        // color is set just above, so the ColorDrawable branch is the one taken and the theme's
        // list divider is not used; its strips are one spacing thick, the width of the gaps.
        if (color != 0)
            divider = new ColorDrawable(color) {
                @Override
                public int getIntrinsicWidth() {
                    return RechargeGridDivider.this.spacing;
                }

                @Override
                public int getIntrinsicHeight() {
                    return RechargeGridDivider.this.spacing;
                }
            };
        else
            divider = a.getDrawable(0);
        a.recycle();


    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints beneath the item views, so the strips show only in the gaps left by the
        // offsets.
        drawVerticalDividers(c, parent);
        drawHorizontalDividers(c, parent);
    }


    /**
     * Draws a horizontal strip under each child, one spacing tall, reaching from the child's left
     * edge to one spacing past its right edge. Example with spacing 30px and a child spanning x
     * 0..200 with bottom 300 and no margins: the bounds are left 0, top 300, right 230, bottom
     * 330, so the strip also covers the corner below the right-hand gap.
     */
    public void drawVerticalDividers(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);

            divider.draw(c);
        }
    }

    /**
     * Draws a vertical strip to the right of each child, one spacing wide and as tall as the child
     * plus its vertical margins.
     */
    public void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);

            divider.draw(c);
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {

        // Example: at 10dp, outerMargin is 10dp and innerMargin is 5dp.
        int outerMargin = this.spacing, innerMargin = this.spacing / 2;

        // Offsets follow the adapter's view type, the same HomeItem type RechargeSpanSizeLookup
        // uses; every row gets a bottom gap of outerMargin.
        switch (parent.getAdapter().getItemViewType(itemPosition)) {
            case RechargeListRecyclerViewAdapter.TYPE_TOP:
                // The full-width top row only needs its bottom gap.
                outRect.set(0, 0, 0, outerMargin);
                break;
            case RechargeListRecyclerViewAdapter.TYPE_PRIVILEGE_CARD:
                // Position 1 is the first card right after the top row, so it takes the left
                // column, with the outer margin on the left and a half gap toward its neighbour.
                // Later cards are treated as the right column.
                if (itemPosition == 1) {
                    outRect.set(outerMargin, 0, innerMargin, outerMargin);
                } else {
                    outRect.set(innerMargin, 0, outerMargin, outerMargin);
                }
                break;
            case RechargeListRecyclerViewAdapter.TYPE_AMOUNT:

                // Shifts the position so that position % 3 gives the column: 1 is left, 2 is
                // middle, 0 is right. With two cards the amounts start at position 3, and 3+1=4
                // gives 4%3=1, the left column. With one card they start at 2, and 2+2=4 again.
                // With none they start at 1, which already gives 1. The arithmetic expects one top
                // row at position 0, followed by the cards.
                if (cardCount == 2) {
                    itemPosition += 1;
                } else if (cardCount == 1) {
                    itemPosition += 2;
                }

                if (itemPosition % 3 == 0) {
                    // Right column: the outer margin goes on the screen-edge side.
                    outRect.set(innerMargin, 0, outerMargin, outerMargin);
                } else if (itemPosition % 3 == 1) {
                    outRect.set(outerMargin, 0, innerMargin, outerMargin);
                } else {
                    // Middle column: half gaps on both sides. Two neighbouring halves add up to
                    // one spacing, the width of the painted strip; at 10dp, 5dp + 5dp = 10dp.
                    outRect.set(innerMargin, 0, innerMargin, outerMargin);
                }
                break;
            case RechargeListRecyclerViewAdapter.TYPE_TEXTVIEW:
                // Full-width text and link rows are inset by outerMargin on both sides.
                outRect.set(outerMargin, 0, outerMargin, outerMargin);
                break;
            case RechargeListRecyclerViewAdapter.TYPE_TEXT_LINK:
                outRect.set(outerMargin, 0, outerMargin, outerMargin);
                break;
            default:
                break;
        }

    }
}
