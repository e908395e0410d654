/*
 * Full-screen dialog shown after a successful grab, offering to share, view the round's details or
 * close. Share opens a ShareDialog built from the stored content, image URL and shareInfo, and
 * check starts MyPlayDetailActivity. Neither of these two actions dismisses this dialog; only
 * cancel does.
 */
package cn.fendedex.jiawawa.activity.room.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.user.MyPlayDetailActivity;
import cn.fendedex.jiawawa.vo.constant.ShareInfo;

/**
 * 抓取成功
 */
public class SuccessDialog extends AlertDialog {
    Activity activity;
    int roundId;
    String content;
    String imageUrl;
    ShareInfo shareInfo;

    public SuccessDialog(Activity activity, int roundId, String content, String imageUrl, ShareInfo shareInfo) {
        super(activity, R.style.MyAlertDialog);
        this.activity = activity;
        this.roundId = roundId;
        this.content = content;
        this.imageUrl = imageUrl;
        this.shareInfo = shareInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_succeed);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setDimAmount(0.5f);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.share)
    public void onClick_share() {
        // A new ShareDialog is created on each tap and opens over this one, which stays open
        // underneath.
        new ShareDialog(activity, content, imageUrl, shareInfo).show();
    }

    @OnClick(R.id.check)
    public void onClick_check() {
        Intent intent = new Intent(activity, MyPlayDetailActivity.class);
        // The round id is passed under the key "roundId" as an int extra for the detail screen.
        intent.putExtra("roundId", roundId);
        activity.startActivity(intent);
    }

    @OnClick(R.id.cancel)
    public void onClick_cancel() {
        dismiss();
    }
}
