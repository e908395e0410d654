/*
 * Dimmed dialog offering two share targets for one ShareInfo, with a title and body that depend on
 * the count passed in. onCreate sets the layout, binds the close and share views through
 * ButterKnife, then fills the two texts. Close dismisses, and each share view hands the same
 * ShareInfo to ShareHelper with a different target, leaving the dialog open.
 */
package cn.fendedex.jiawawa.activity.recharge.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.util.ShareHelper;
import cn.fendedex.jiawawa.vo.constant.ShareInfo;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class RechargeShareDialog extends AlertDialog {

    private TextView titleText;
    private TextView contentText;

    private Activity activity;

    private ShareInfo shareInfo;

    private int count = 0;

    public RechargeShareDialog(Activity activity, ShareInfo shareInfo, int count) {
        super(activity, R.style.MyAlertDialog);
        this.activity = activity;
        this.shareInfo = shareInfo;
        this.count = count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_recharge_share);
        getWindow().setDimAmount(0.5f);

        // Must follow setContentView, since binding looks up the close and share views in that
        // layout.
        ButterKnife.bind(this);

        titleText = (TextView) findViewById(R.id.txt_title);
        contentText = (TextView) findViewById(R.id.txt_content);

        // Example: a count of 3 puts 3 in the title and adds the extra offer line; a count of zero
        // or less shows the plain offer.
        if (count > 0) {
            titleText.setText("恭喜获得" + count + "次免费特权");
            contentText.setText("再【送您一个拼手气红包】最大可获得10次免费特权哦");
        } else {
            titleText.setText("送您一个拼手气红包");
            contentText.setText("最大可获得10次免费特权哦");
        }
    }

    @OnClick(R.id.iv_close)
    public void onClick_title() {
        dismiss();
    }

    @OnClick(R.id.pyq)
    public void onClick_pyq() {
        ShareHelper.share(activity, shareInfo, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    @OnClick(R.id.wx)
    public void onClick_wx() {
        ShareHelper.share(activity, shareInfo, SHARE_MEDIA.WEIXIN);
    }
}
