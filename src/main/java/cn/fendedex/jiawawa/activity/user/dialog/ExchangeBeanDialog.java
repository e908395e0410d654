/*
 * Full-screen dialog asking whether to turn one prize record into 开心豆. The close icon and Cancel
 * only dismiss it. The exchange button shows the activity's loading view and sends a
 * prize.exchange_bean request, whose reply goes to ExchangeResultCallback, which then shows the
 * success dialog or closes this one.
 */
package cn.fendedex.jiawawa.activity.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fendedex.base.http.ApiClient;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.model.ResultOkMsgModel;
import cn.fendedex.jiawawa.vo.param.user.ExchangeBeanParam;

public class ExchangeBeanDialog extends Dialog implements View.OnClickListener {
    private ImageView closeView;
    private TextView contentView;
    private Button cancelButton;
    private TextView exchangeView;

    /**
     * Package-private, like activity, so ExchangeResultCallback can read it for the success
     * dialog.
     */
    int beanAmount = 0;//开心豆
    private int recordId = 0;//中奖记录id

    /**
     * Also read by ExchangeResultCallback to remove the loading view, host the success dialog and
     * finish on a failed exchange.
     */
    BaseActivity activity;

    public ExchangeBeanDialog(@NonNull Context context, @StyleRes int themeResId, int recordId, int beanAmount) {
        super(context, themeResId);

        // The context must be a BaseActivity; any other context makes this cast throw
        // ClassCastException.
        this.activity = (BaseActivity) context;
        this.beanAmount = beanAmount;
        this.recordId = recordId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchange_dou);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        initViews();
    }

    private void initViews() {
        closeView = (ImageView) findViewById(R.id.img_cancel);
        contentView = (TextView) findViewById(R.id.txt_content);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        exchangeView = (TextView) findViewById(R.id.btn_exchange);

        closeView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        exchangeView.setOnClickListener(this);

        // e.g. beanAmount 50 reads "确定把这个娃娃兑换成50开心豆吗？".
        contentView.setText("确定把这个娃娃兑换成" + this.beanAmount + "开心豆吗？");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.img_cancel:
                dismiss();
                break;
            case R.id.btn_exchange:
                // The dialog stays open during the request; ExchangeResultCallback removes the
                // loading view and decides whether to dismiss it.
                activity.showLoading();
                ExchangeBeanParam param = new ExchangeBeanParam();
                // The request carries the stored uid and this dialog's recordId.
                param.setUid(UserPrefs.getUid());
                param.setRecord_id(recordId);

                new ApiClient(new ExchangeResultCallback(this))
                        .request("prize.exchange_bean", param, ResultOkMsgModel.class);
                break;
        }
    }

}
