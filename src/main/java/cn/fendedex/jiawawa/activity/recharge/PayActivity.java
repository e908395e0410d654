/*
 * Lets the user pay a recharge order passed in the launching Intent, splitting the amount between
 * account balance and one of Alipay or a WeChat route through NowPay. onCreate reads the order,
 * binds views and refreshes them; after that every checkbox change goes through onCheckedChanged
 * into updatePaymentChecks, which recomputes balanceUsed and keeps the external-method boxes
 * consistent with what is left to pay. The pay button sends a recharge.pay request answered to
 * PayStatusCallback; launchAlipay, launchWechatPay, showShareOrClose and the close methods are
 * package-private entry points for the helper classes constructed with this activity.
 */
package cn.fendedex.jiawawa.activity.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.ApiClient;
import cn.fendedex.base.util.AmountFormatter;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.recharge.dialog.PayPasswordDialog;
import cn.fendedex.jiawawa.activity.recharge.dialog.RechargeShareDialog;
import cn.fendedex.jiawawa.service.AlipayHelper;
import cn.fendedex.jiawawa.service.NowPayHelper;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.model.recharge.PayModel;
import cn.fendedex.jiawawa.vo.model.recharge.RechargeCreateOrderModel;
import cn.fendedex.jiawawa.vo.param.order.PayParam;

import com.ipaynow.wechatpay.plugin.manager.route.impl.ReceivePayResult;

public class PayActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, PayPasswordDialog.PasswordSetListener {

    /**
     * Intent extra key under which the launcher must put a serializable RechargeCreateOrderModel;
     * onCreate reads it before any view is filled.
     */
    public static final String ORDER_KEY = "order";

    private TextView beanCountText;
    private TextView amountText;
    private LinearLayout balanceLayout;
    private TextView balanceAmountText;
    private CheckBox balanceCheckBox;
    private EditText passwordEdit;
    private TextView findPasswordText;
    private TextView otherPayMoneyText;
    private RelativeLayout alipayLayout;
    private CheckBox alipayCheckBox;
    private RelativeLayout wechatLayout;
    private CheckBox wechatCheckBox;
    private Button payButton;

    private RelativeLayout balanceRowLayout;
    private RelativeLayout passwordLayout;

    private RechargeCreateOrderModel order;

    /**
     * Package-private and not assigned in this class; showShareOrClose reads its share object and
     * free-times count, so it must be set before that call.
     */
    PayModel payModel;
    /**
     * Portion of the order covered by balance, recomputed by updatePaymentChecks; zero whenever
     * the balance box is unticked.
     */
    private double balanceUsed = 0;
    /**
     * Remembered external method, 0 for Alipay and 1 for WeChat via NowPay; updatePaymentChecks
     * re-ticks it whenever some amount remains to pay.
     */
    private int payWayIndex = 0;
    /**
     * Handed to NowPayHelper.pay2 in launchWechatPay.
     */
    private ReceivePayResult payResultReceiver = new IpaynowResultHandler(this);
    /**
     * Handed to AlipayHelper.pay in launchAlipay; created during construction, so it is bound to
     * the thread that builds the activity.
     */
    protected Handler handler = new PayMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        setTitle("开心豆充值");

        // The order must be loaded before refreshPayViews, which reads it throughout.
        readOrderFromIntent();
        bindViews();
        refreshPayViews();
    }

    private void refreshPayViews() {
        // pay strategies
        if (order.getPay_strategy() != null && order.getPay_strategy().size() > 0) {
            List<RechargeCreateOrderModel.PayStrategy> list = order.getPay_strategy();
            for (RechargeCreateOrderModel.PayStrategy ps : list) {
                if (ps.getPay_way_name().equals("ALIPAY")) {
                    alipayLayout.setVisibility(View.VISIBLE);
                } else if (ps.getPay_way_name().equals("NOWPAY")) {
                    wechatLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            alipayLayout.setVisibility(View.GONE);
            wechatLayout.setVisibility(View.GONE);
        }

        beanCountText.setText("" + order.getBean_count());
        amountText.setText("￥" + AmountFormatter.format(order.getOrder_amount()));
        if (order.getUser_balance() > 0) {
            balanceLayout.setVisibility(View.VISIBLE);
            // Balance is ticked by default whenever there is some; if the box was unticked this
            // fires onCheckedChanged, running updatePaymentChecks once before the call below.
            balanceCheckBox.setChecked(true);
            // The password field is usable only once a pay password exists; otherwise the link
            // offers to set one instead of recovering it.
            if (UserPrefs.isPayPasswdSet()) {
                passwordEdit.setHint("请输入支付密码");
                passwordEdit.setEnabled(true);
                findPasswordText.setText("忘记支付密码?");
            } else {
                passwordEdit.setHint("您尚未设置支付密码");
                passwordEdit.setEnabled(false);
                findPasswordText.setText("设置支付密码");
            }
        } else {
            balanceLayout.setVisibility(View.GONE);
            balanceCheckBox.setChecked(false);
        }
        updatePaymentChecks();
    }

    /**
     * Derives the balance share from the balance box, then makes the external-method boxes match
     * whatever amount is still unpaid.
     */
    private void updatePaymentChecks() {
        // balance
        if (balanceCheckBox.isChecked()) {
            // balanceUsed is the smaller of balance and order amount: balance 30 on a 50 order
            // gives 30, balance 80 gives 50; equal values take the balance branch with the same
            // result.
            this.balanceUsed = order.getUser_balance() - order.getOrder_amount() > 0 ? order.getOrder_amount() : order.getUser_balance();
            passwordLayout.setVisibility(View.VISIBLE);
            balanceAmountText.setText("￥" + AmountFormatter.format(balanceUsed));
        } else {
            this.balanceUsed = 0;
            passwordLayout.setVisibility(View.GONE);
            balanceAmountText.setText("(可用￥" + AmountFormatter.format(order.getUser_balance()) + ")");
        }
        // other payment only needs to be set if there is balance remaining
        if (order.getOrder_amount() - balanceUsed > 0) {
            // Balance 30 on a 50 order shows 20 here and ticks the remembered method for it.
            otherPayMoneyText.setText("￥" + AmountFormatter.format(order.getOrder_amount() - balanceUsed));
            // These setChecked calls can re-enter onCheckedChanged and so this method; the
            // recursion stops once no box changes state.
            switch (payWayIndex) {
                case 0:
                    alipayCheckBox.setChecked(true);
                    wechatCheckBox.setChecked(false);
                    break;
                case 1:
                    wechatCheckBox.setChecked(true);
                    alipayCheckBox.setChecked(false);
                    break;
            }
        } else {
            // When balance covers the whole order both external boxes are cleared, so no external
            // method is requested.
            if (alipayCheckBox.isChecked() || wechatCheckBox.isChecked()) {
                alipayCheckBox.setChecked(false);
                wechatCheckBox.setChecked(false);
            }
        }
    }

    private void readOrderFromIntent() {
        order = (RechargeCreateOrderModel) getIntent().getSerializableExtra(ORDER_KEY);
    }

    private void bindViews() {
        beanCountText = (TextView) findViewById(R.id.txt_count_dou);
        amountText = (TextView) findViewById(R.id.txt_amount);
        balanceLayout = (LinearLayout) findViewById(R.id.layout_balance);
        balanceAmountText = (TextView) findViewById(R.id.txt_yuezhifu_jine);
        balanceCheckBox = (CheckBox) findViewById(R.id.cb_yue);
        passwordEdit = (EditText) findViewById(R.id.edt_pay_password);
        findPasswordText = (TextView) findViewById(R.id.txt_find_pwd);
        otherPayMoneyText = (TextView) findViewById(R.id.txt_other_pay_money);
        alipayLayout = (RelativeLayout) findViewById(R.id.layout_alipay);
        alipayCheckBox = (CheckBox) findViewById(R.id.cb_alipay);
        wechatLayout = (RelativeLayout) findViewById(R.id.layout_wechat_pay);
        wechatCheckBox = (CheckBox) findViewById(R.id.cb_wechat);
        payButton = (Button) findViewById(R.id.btn_pay);

        balanceRowLayout = (RelativeLayout) findViewById(R.id.layout_yuezhifu);
        passwordLayout = (RelativeLayout) findViewById(R.id.layout_password);

        // Row taps go to onClick, which toggles the matching box; box state changes go to
        // onCheckedChanged.
        payButton.setOnClickListener(this);
        balanceRowLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        findPasswordText.setOnClickListener(this);

        balanceCheckBox.setOnCheckedChangeListener(this);
        wechatCheckBox.setOnCheckedChangeListener(this);
        alipayCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Flipping a box here reaches onCheckedChanged, which may undo the flip.
        switch (v.getId()) {
            case R.id.layout_yuezhifu:
                balanceCheckBox.setChecked(!balanceCheckBox.isChecked());
                break;
            case R.id.cb_yue:
                balanceCheckBox.setChecked(!balanceCheckBox.isChecked());
                break;
            case R.id.txt_find_pwd:
                // Opens the pay-password dialog with this activity as its PasswordSetListener, so
                // onPasswordSet can refresh the field afterward.
                PayPasswordDialog dialog = new PayPasswordDialog(this, R.style.MyAlertDialog, this);
                dialog.show();
                dialog.showKeyboardDelayed();
                break;
            case R.id.layout_alipay:
                alipayCheckBox.setChecked(!alipayCheckBox.isChecked());
                break;
            case R.id.cb_alipay:
                alipayCheckBox.setChecked(!alipayCheckBox.isChecked());
                break;
            case R.id.layout_wechat_pay:
                wechatCheckBox.setChecked(!wechatCheckBox.isChecked());
                break;
            case R.id.cb_wechat:
                wechatCheckBox.setChecked(!wechatCheckBox.isChecked());
                break;
            case R.id.btn_pay:
                submitPayment();
                break;
        }
    }

    private void submitPayment() {
        // A password is demanded only while balance is used and its field shown; in that case the
        // keyboard is raised instead of submitting.
        if (passwordLayout.getVisibility() == View.VISIBLE
                && balanceCheckBox.isChecked()
                && (passwordEdit.getText().toString() == null || passwordEdit.getText().toString().equals(""))) {
            AppContext.showToast("请输入支付密码");
            passwordEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) passwordEdit.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(passwordEdit, 0);
        } else {
            showLoading("正在提交支付");
            PayParam param = new PayParam();
            param.setUid(UserPrefs.getUid());
            param.setOrder_id(order.getOrder_id());
            param.setPay_passwd(passwordEdit.getText().toString().trim());
            // pay_type is 2 for Alipay, 3 for WeChat via NowPay and 0 when balance alone pays;
            // Alipay wins if both boxes were ticked.
            param.setPay_type(alipayCheckBox.isChecked() ? 2 : (wechatCheckBox.isChecked() ? 3 : 0));
            // Unticked balance is sent as -1, not 0.
            param.setIs_use_balance(balanceCheckBox.isChecked() ? 1 : -1);

            ApiClient client = new ApiClient(new PayStatusCallback(this));
            client.request("recharge.pay", param, PayModel.class);
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_alipay:
                if (isChecked) {
                    payWayIndex = 0;
                    // Balance 80 on a 50 order: balanceUsed is 50, so ticking Alipay clears
                    // balance, balanceUsed drops to 0 and Alipay pays all 50.
                    if (!wechatCheckBox.isChecked() && balanceUsed >= order.getOrder_amount()) {
                        balanceCheckBox.setChecked(false);
                    }
                } else if (order.getOrder_amount() - balanceUsed > 0 && !wechatCheckBox.isChecked()) {
                    alipayCheckBox.setChecked(true);
                    // The setChecked(true) above already re-entered this method with isChecked
                    // true and ran updatePaymentChecks, so it is skipped here.
                    return;
                }
                break;
            case R.id.cb_wechat:
                if (isChecked) {
                    payWayIndex = 1;
                    if (!alipayCheckBox.isChecked() && balanceUsed >= order.getOrder_amount()) {
                        balanceCheckBox.setChecked(false);
                    }
                } else if (order.getOrder_amount() - balanceUsed > 0 && !alipayCheckBox.isChecked()) {
                    wechatCheckBox.setChecked(true);
                    return;
                }
                break;
        }
        // Balance box changes reach only this line: unticking it sets balanceUsed to 0, so the
        // remembered method is ticked for the whole amount.
        updatePaymentChecks();
    }

    final void launchAlipay(PayModel payModel) {
        AlipayHelper.pay(this, handler, payModel);
    }

    final void launchWechatPay(PayModel payModel) {
        NowPayHelper.pay2(this, payResultReceiver, payModel);
    }

    final void closeActivity() {
        finish();
    }

    /**
     * A reply with a share object shows the share dialog with the free-times count and attaches
     * PayDismissListener to its dismissal; without one the activity finishes immediately.
     */
    final void showShareOrClose() {
        if (payModel.getShare_obj() != null) {
            RechargeShareDialog infoDialog = new RechargeShareDialog(this, payModel
                    .getShare_obj(), payModel.getSend_free_times());
            infoDialog.setOnDismissListener(new PayDismissListener(this));
            infoDialog.show();
        } else {
            finish();
        }
    }

    final void closeActivityNow() {
        finish();
    }

    /**
     * PasswordSetListener callback; rereads UserPrefs and applies the same field state that
     * refreshPayViews sets when balance is available.
     */
    @Override
    public void onPasswordSet() {
        if (UserPrefs.isPayPasswdSet()) {
            passwordEdit.setHint("请输入支付密码");
            passwordEdit.setEnabled(true);
            findPasswordText.setText("忘记支付密码?");
        } else {
            passwordEdit.setHint("您尚未设置支付密码");
            passwordEdit.setEnabled(false);
            findPasswordText.setText("设置支付密码");
        }
    }
}
