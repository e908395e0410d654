/*
 * Base activity that logs each lifecycle callback with the subclass's simple name and task id,
 * reports pause and resume to StatService, and forwards activity results to UMShareAPI. It also
 * wires a shared title bar, lazily keeps one loading dialog, and offers a login gate that opens
 * the login screen when no token is stored. setTitle must run after the subclass has set its
 * content view, because it finds the title views by id.
 */
package cn.fendedex.jiawawa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.fendedex.base.util.AmountFormatter;
import cn.fendedex.base.util.LoadingDialog;
import cn.fendedex.base.util.log.Logger;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.login.LoginActivity;
import cn.fendedex.jiawawa.util.UserPrefs;

import com.tencent.stat.StatService;
import com.umeng.socialize.UMShareAPI;

public class BaseActivity extends FragmentActivity {

    /**
     * Set in onCreate to the concrete subclass's simple name, e.g. MainActivity, and used as the
     * tag of every lifecycle log line.
     */
    public String tag;

    public TextView titleView;

    /**
     * 右边按钮
     */
    protected TextView rightButton;

    /**
     * Created on the first showLoading call and reused after that; destroyLoading only dismisses
     * it, so the same instance is shown again next time.
     */
    private LoadingDialog loadingDialog;

    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = this.getClass().getSimpleName();
        Logger.debug(tag, "onCreate", "lifecycle:" + getTaskId());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(tag, "onNewIntent", "lifecycle:" + getTaskId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(tag, "onActivityResult", "lifecycle:" + getTaskId());
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug(tag, "onPause", "lifecycle:" + getTaskId());
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(tag, "onResume", "lifecycle:" + getTaskId());
        StatService.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug(tag, "onDestroy", "lifecycle:" + getTaskId());
    }

    @Override
    public void setTitle(CharSequence title) {
        // Views are looked up on each call, not in onCreate, so this works only once a content
        // view exists. Each missing view is skipped, and rightButton ends up null when the layout
        // lacks that id.
        backButton = (ImageButton) findViewById(R.id.activity_back_btn);
        if (backButton != null) {
            backButton.setOnClickListener(new FinishClickListener(this));
        }
        titleView = (TextView) findViewById(R.id.activity_title);
        if (titleView != null) {
            titleView.setText(title);
        }

        rightButton = (TextView) findViewById(R.id.txt_right_btn);
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String msg) {
        // Any exception from creating or showing the dialog is printed and swallowed, so the
        // caller continues without a dialog.
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.showText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroyLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public boolean loginCheck() {
        // Returns false and opens LoginActivity when the stored token is empty. Callers go on only
        // when it returns true, as MainActivity's gift and recharge buttons do.
        if (AmountFormatter.isEmpty(UserPrefs.getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

}
