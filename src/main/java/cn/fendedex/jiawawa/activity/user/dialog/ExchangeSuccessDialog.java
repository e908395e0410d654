/*
 * Full-screen dialog that reports how many beans were credited. Closing it with either the close
 * image or the button dismisses it and also finishes the hosting activity. The count is fixed at
 * construction and written into the text in onCreate.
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

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;

public class ExchangeSuccessDialog extends Dialog implements View.OnClickListener {
    private BaseActivity activity;
    private ImageView imgCancel;
    private TextView txtContent;
    private Button btnCancel;
    private int beanCount;

    public ExchangeSuccessDialog(@NonNull Context context, @StyleRes int themeResId, int beanCount) {
        super(context, themeResId);
        // The cast makes the constructor throw ClassCastException unless the context is a
        // BaseActivity; an application context, for example, fails.
        activity = (BaseActivity)context;
        this.beanCount = beanCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchange_dou_success);
        // Stretches the window to match its parent in both directions, so the dialog covers the
        // screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        imgCancel = (ImageView) findViewById(R.id.img_cancel);
        txtContent = (TextView) findViewById(R.id.txt_content);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        imgCancel.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        txtContent.setText("恭喜成功入账"+beanCount+"开心豆");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_cancel:
                dismiss();
                // Dismissing first and then finishing closes both the dialog and the screen
                // beneath it.
                activity.finish();
                break;
            case R.id.btn_cancel:
                dismiss();
                activity.finish();
                break;
            default:break;
        }
    }
}
