/*
 * Shows after a failed grab and offers another round, with a prefix naming free chances or beans
 * when either is enough to play. On creation it binds views, posts CountdownRunnable, and installs
 * FailedDismissListener. The countdown and the dismiss listener share the handler and
 * countdownTask fields. Every exit reports to the optional ResultCallback: replay calls onReplay,
 * while cancel, back and the countdown reaching zero call onCancel.
 */
package cn.fendedex.jiawawa.activity.room.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fendedex.jiawawa.R;

/**
 * 抓取失败
 */
public class FailedDialog extends AlertDialog {
    @Bind(R.id.tv_notice)
    TextView tv_notice;
    @Bind(R.id.replay)
    Button btn_replay;

    Activity activity;
    int freeChances;
    int beanCount;
    int price;

    ResultCallback callback;

    /**
     * Counts down in seconds and is decremented by CountdownRunnable, so one dialog instance
     * counts down only once.
     */
    int countdown = 10;
    Handler handler = new Handler();
    /**
     * Held in a field so FailedDismissListener can remove the exact same instance from the
     * handler.
     */
    Runnable countdownTask = new CountdownRunnable(this);

    public FailedDialog(Activity activity, int freeChances, int beanCount, int price, ResultCallback callback) {
        super(activity, R.style.MyAlertDialog);
        this.activity = activity;
        this.freeChances = freeChances;
        this.beanCount = beanCount;
        this.price = price;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_failed);
        getWindow().setDimAmount(0.5f);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);

        String leftStr = "";
        // Free chances take precedence over beans. For example, with freeChances 0, beanCount 30
        // and price 20 the bean prefix is shown, but with beanCount 10 the prefix stays empty and
        // only the question appears.
        if (freeChances > 0) {
            leftStr = "您还有" + freeChances + "次免费机会，";
        } else if (beanCount >= price) {
            leftStr = "您还有" + beanCount + "豆，";
        }
        tv_notice.setText(leftStr + "是否再来一局？");

        // Registered before the countdown starts, so any dismissal stops the pending ticks and
        // onCancel cannot fire after the user has already chosen.
        setOnDismissListener(new FailedDismissListener(this));
        handler.post(countdownTask);
    }

    @OnClick(R.id.cancel)
    public void onClick_cancel() {
        if (callback != null) {
            callback.onCancel();
        }
        dismiss();
    }

    @OnClick(R.id.replay)
    public void onClick_replay() {
        if (callback != null) {
            callback.onReplay();
        }
        dismiss();
    }

    /**
     * The back key goes through the superclass first and then reports onCancel, matching the
     * cancel button's result.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (callback != null) {
            callback.onCancel();
        }
    }

    public interface ResultCallback {
        void onReplay();
        void onCancel();
    }
}
