/*
 * Shows a given message in a dialog that can be closed or tapped to open the recharge list. The
 * text is set in onCreate. The close view dismisses the dialog, and a tap on the main layout opens
 * recharge and then dismisses it.
 */
package cn.fendedex.jiawawa.activity.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;

public class MessageDialog extends AlertDialog {

    /**
     * Stored by the constructor and shown only once onCreate has loaded the layout.
     */
    String message;

    public MessageDialog(Context context, String message) {
        super(context, R.style.MyAlertDialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_scdl);
        // Only the close view or the main layout close it; touches outside do nothing.
        setCanceledOnTouchOutside(false);

        TextView textView = (TextView) findViewById(R.id.desc);
        textView.setText(message);

        View close = findViewById(R.id.close);
        close.setOnClickListener(new DismissListener(this));

        View layoutMain = findViewById(R.id.layout_main);
        // The whole main layout acts as one button that leads to the recharge list.
        layoutMain.setOnClickListener(new RechargeClickListener(this));
    }
}
