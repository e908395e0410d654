/*
 * Is a header view for SmartRefreshLayout: it inflates refresh_head_view, shows a status text and
 * bounces a row of images while refreshing. The layout drives it through onStateChanged, which
 * sets the text for each state and, on Refreshing or RefreshReleased, builds and starts an endless
 * up-and-down TranslateAnimation on the image row. onFinish then cancels that animation, shows
 * done or failed text and returns a delay in milliseconds before the header springs back. The
 * status strings are public, static and not final, so assigning one changes the text every
 * instance shows from its next update on.
 */
package cn.fendedex.jiawawa.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fendedex.base.util.LogUtil.Logger;
import cn.fendedex.jiawawa.R;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class SmarRefreshHeadView extends LinearLayout implements RefreshHeader {

    public static String pullToRefreshText = "下拉可以刷新";
    public static String refreshingText = "正在刷新...";
    public static String loadingText = "正在加载...";
    public static String releaseToRefreshText = "释放立即刷新";
    public static String refreshDoneText = "刷新完成";
    public static String refreshFailedText = "刷新失败";

    /**
     * Set only in onStateChanged; onFinish reads it, so it relies on a refreshing state having
     * come first.
     */
    TranslateAnimation refreshAnimation;
    private LinearLayout imageLayout;
    private TextView tipText;

    public SmarRefreshHeadView(Context context) {
        super(context);
        initView(context);
    }

    public SmarRefreshHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public SmarRefreshHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SmarRefreshHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(final Context context) {

        // Inflated without a parent, so the root's XML layout params are not applied and the ones
        // below are set by hand.
        View rootView = LayoutInflater.from(context).inflate(R.layout.refresh_head_view, null);

        imageLayout = (LinearLayout)rootView.findViewById(R.id.layout_img);
        tipText = (TextView)rootView.findViewById(R.id.txt_refresh_tip);

        // Full width and content height, set before addView adds the inflated tree as this
        // layout's only child.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);


        rootView.setLayoutParams(layoutParams);
        addView(rootView);

    }

    @Override
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
        // Logs each pull step's percent and offsets; nothing is redrawn while pulling.
        Logger.info("SmarRefreshHeadView+++++++++onPullingDown+++++++", "percent=" + percent + "-------offset=" + offset + "-------headerHeight=" + headerHeight + "-------extendHeight=" + extendHeight, "");
    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onRefreshReleased(RefreshLayout refreshLayout, int headerHeight, int extendHeight) {

    }
    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate style: the header moves along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }


    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {

    }


    @Override
    public int onFinish(RefreshLayout layout, boolean success) {

        // Stops the endless bounce started in onStateChanged; the animation starts at a zero
        // offset, so fill-before leaves the row in its normal place.
        refreshAnimation.setFillBefore(true);
        refreshAnimation.cancel();
        if (success) {
            tipText.setText(refreshDoneText);
        } else {
            tipText.setText(refreshFailedText);
        }


        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }


    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States that match no case leave the tip text as it is.
        switch (newState) {
            // None and PullDownToRefresh share the pull prompt, so the text is reset once the
            // header closes.
            case None:
            case PullDownToRefresh:
                tipText.setText(pullToRefreshText);
                break;
            case Refreshing:
            case RefreshReleased:
                // Built anew on each entry, replacing any earlier one: the row moves 150 pixels up
                // and back, so with REVERSE one full up-and-down takes 3000 ms.
                refreshAnimation = new TranslateAnimation(0, 0, 0, -150);
                refreshAnimation.setDuration(1500);//动画的执行时间
                refreshAnimation.setRepeatCount(Animation.INFINITE);//动画重复执行的次数
                refreshAnimation.setRepeatMode(Animation.REVERSE);//当达到终止位置是回到起始位置。
                imageLayout.setAnimation(refreshAnimation);
                refreshAnimation.start();	//开始执行动画
                tipText.setText(refreshingText);
                break;
            case ReleaseToRefresh:
                tipText.setText(releaseToRefreshText);
                break;
            case Loading:
                tipText.setText(loadingText);
                break;
        }
    }
}
