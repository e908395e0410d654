/*
 * Confirmation dialog shown before a delivery request: it states how many dolls are being shipped
 * and their postage in 开心豆. Its OK button calls ApplyDeliveryActivity.submitExchange and closes
 * the dialog, while Cancel only closes it.
 */
package cn.fendedex.jiawawa.activity.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.user.ApplyDeliveryActivity;

public class ApplyDeliveryConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView contentView;
    private Button cancelButton, okButton;

    private int dollCount = 0;//待发货娃娃数目
    private int postageBeans = 0;//累积消耗邮费开心豆

    private ApplyDeliveryActivity activity;

    public ApplyDeliveryConfirmDialog(@NonNull Context context, @StyleRes int themeResId, int dollCount, int postageBeans) {
        super(context, themeResId);

        this.dollCount = dollCount;
        this.postageBeans = postageBeans;
        // The context must be an ApplyDeliveryActivity; any other context makes this cast throw
        // ClassCastException.
        activity = (ApplyDeliveryActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ok_cancel);

        // initViews looks views up in the content set just above, so it must follow
        // setContentView.
        initViews();
    }

    private void initViews() {
        contentView = (TextView) findViewById(R.id.txt_content);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        okButton = (Button) findViewById(R.id.btn_ok);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        //"1件娃娃消耗邮费:50开心豆"
        String text = dollCount + "件娃娃消耗邮费:" + postageBeans + "开心豆,";
        // e.g. 1 doll with postage 50 gives "1件娃娃消耗邮费:50开心豆,请确认地址无误,一经申请发货无法修改哦!"; a postage of 0
        // or less drops the cost part and keeps only the warning.
        if (postageBeans > 0) {
            text += "请确认地址无误,一经申请发货无法修改哦!";
        } else {
            text = "请确认地址无误,一经申请发货无法修改哦!";
        }
        contentView.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                // submitExchange runs before dismiss, while the dialog is still showing.
                activity.submitExchange();
                dismiss();
                break;
        }
    }

}
