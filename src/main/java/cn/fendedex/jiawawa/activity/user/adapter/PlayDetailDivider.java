/*
 * Puts a gap of dividerHeight under every item of a vertical list and paints that gap in one
 * colour across the list's inner width, between its left and right padding. A colour of 0 gives a
 * fully transparent bar, leaving only the gap.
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

public class PlayDetailDivider extends RecyclerView.ItemDecoration {

    public static final int ORIENTATION_HORIZONTAL = 0;// 水平方向
    public static final int ORIENTATION_VERTICAL = 1; // 垂直方向

    private int dividerHeight;// 分隔条高度
    private int color=0;// 分隔条颜色

    private Drawable divider;

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};



    public PlayDetailDivider(Context context, int dividerHeight, int color) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        this.dividerHeight = dividerHeight;
        this.color= color;
        divider = new ColorDrawable(this.color);
        styledAttributes.recycle();
    }

    /**
     * The library's default three-argument onDraw forwards to this two-argument overload.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        drawDividers(c, parent);
    }


    /**
     * Example: with dividerHeight 2 and a child whose bottom plus bottom margin is 100, the bar
     * covers y 100 to 102, which is the space getItemOffsets reserved; the last child gets a bar
     * too.
     */
    public void drawDividers(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // 设置各个item边距，控制间隔大小
        outRect.set(0, 0, 0, this.dividerHeight);
    }
}
