/*
 * Shows the user center: a header with avatar, nickname and bean count, a background-music toggle,
 * menu rows that open other screens, and logout. ButterKnife fills the annotated fields and wires
 * the click handlers after setContentView. Each onResume checks the stored token: with one, it
 * requests account.get_userinfo and UserInfoCallback fills the header; without one, the logged-out
 * header is shown. Logout goes through a confirm dialog whose listener leads to LogoutCallback,
 * which clears stored info and runs onResume again.
 */
package cn.fendedex.jiawawa.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fendedex.base.http.ApiClient;
import cn.fendedex.base.util.AmountFormatter;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.recharge.RechargeListActivity;
import cn.fendedex.jiawawa.util.OkCancelDialog;
import cn.fendedex.jiawawa.util.UrlNavigator;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.model.user.UserInfoModel;
import cn.fendedex.jiawawa.vo.param.UidParam;

import com.facebook.drawee.view.SimpleDraweeView;

public class UserCenterActivity extends BaseActivity {

    @Bind(R.id.barLayout)
    AppBarLayout barLayout;
    @Bind(R.id.head_img)
    SimpleDraweeView head_img;
    @Bind(R.id.nick_name)
    TextView nick_name;
    @Bind(R.id.my_dou)
    TextView my_dou;
    @Bind(R.id.btn_cz)
    Button btn_cz;
    @Bind(R.id.cb_music)
    CheckBox cb_music;
    @Bind(R.id.tv_logout)
    TextView tv_logout;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        setContentView(R.layout.activity_user_center);
        // Must follow setContentView because binding finds the views in the inflated layout; the
        // fields are null until it runs.
        ButterKnife.bind(this);

        setTitle("个人中心");

        barLayout.addOnOffsetChangedListener(new UserCenterAppBarListener(this));
        // The toggle starts from the stored preference.
        cb_music.setChecked(UserPrefs.isBgMusicEnabled());

        // The header is filled from stored values at once, so it is not blank while the userinfo
        // request from onResume is pending.
        if(AmountFormatter.isNotEmpty(UserPrefs.getToken())) {
            head_img.setImageURI(Uri.parse(UserPrefs.getHeadImg()));
            nick_name.setText(UserPrefs.getNickname());
        }

    }

    @OnClick(R.id.tv_zjjl)
    public void onClick_zjjl() {
        // Screens that need a login open only when loginCheck() passes; feedback and about open
        // without it.
        if (loginCheck()) {
            startActivity(new Intent(this, MyWinningsListActivity.class));
        }
    }

    @OnClick(R.id.tv_zqjl)
    public void onClick_zqjl() {
        if (loginCheck()) {
            startActivity(new Intent(this, MyPlayRecordsActivity.class));
        }
    }

    @OnClick(R.id.tv_wdtq)
    public void onClick_wdtq() {
        if (loginCheck()) {
            startActivity(new Intent(this, MyPrivilegeActivity.class));
        }
    }

    @OnClick(R.id.tv_dzgl)
    public void onClick_dzgl() {
        if (loginCheck()) {
            startActivity(new Intent(this, MyAddressesActivity.class));
        }
    }


    @OnClick(R.id.tv_feedback)
    public void onClick_feedback() {
        UrlNavigator.openFeedback(this);
    }

    @OnClick(R.id.tv_about)
    public void onClick_about() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.btn_cz)
    public void onClick_cz() {
        if(loginCheck()){
            startActivity(new Intent(this, RechargeListActivity.class));
        }
    }

    @OnClick(R.id.cb_music)
    public void onClick_music() {

        // The click arrives after the CheckBox has toggled, so isChecked is the new value to
        // store.
        UserPrefs.setBgMusicEnabled(cb_music.isChecked());
    }

    //普通退出
    @OnClick(R.id.tv_logout)
    public void onClick_logout() {

        OkCancelDialog dialog = new OkCancelDialog(this, null,
                "确认退出？", null, null);

        // Confirming goes to UserCenterLogoutDialogListener, whose activity field LogoutCallback
        // later uses.
        dialog.setConfirmListener(new UserCenterLogoutDialogListener(this));
        dialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if(AmountFormatter.isNotEmpty(UserPrefs.getToken())) {
            UidParam param = new UidParam();
            param.setUid(UserPrefs.getUid());
            // No request id is given here; UserInfoCallback, not the activity, receives the
            // result.
            new ApiClient(new UserInfoCallback(this)).request("account.get_userinfo", param, UserInfoModel.class);

        } else{
            //未登录, 显示为正常状态
            head_img.setImageURI("");
            nick_name.setText("未登录");
            my_dou.setVisibility(View.INVISIBLE);
            btn_cz.setText("登录");

            tv_logout.setVisibility(View.GONE);
        }
    }
}
