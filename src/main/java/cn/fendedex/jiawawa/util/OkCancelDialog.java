package cn.fendedex.jiawawa.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;

/**
 * A message with OK and cancel: OK calls the confirm listener, then both close the dialog.
 */
public class OkCancelDialog extends Dialog implements View.OnClickListener {

    public interface ButtonListener {
        void onClick();
    }

    private final String title;
    private final String message;
    private final String okText;
    private final String cancelText;
    private ButtonListener confirmListener;

    /**
     * A null title shows none; a null okText or cancelText shows "确定" or "取消".
     */
    public OkCancelDialog(Context context, String title, String message, String okText, String cancelText) {
        super(context, R.style.MyAlertDialog);
        this.title = title;
        this.message = message;
        this.okText = okText == null ? "确定" : okText;
        this.cancelText = cancelText == null ? "取消" : cancelText;
    }

    public void setConfirmListener(ButtonListener listener) {
        this.confirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ok_cancel);
        if (title != null) {
            setTitle(title);
        }

        ((TextView) findViewById(R.id.txt_content)).setText(message);
        Button okButton = (Button) findViewById(R.id.btn_ok);
        okButton.setText(okText);
        okButton.setOnClickListener(this);
        Button cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setText(cancelText);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissed first: the listener may finish the activity that shows the dialog.
        dismiss();
        if (v.getId() == R.id.btn_ok && confirmListener != null) {
            confirmListener.onClick();
        }
    }
}
