/*
 * Wraps a Dialog that shows the loading layout with an optional tip text. show does nothing while
 * the dialog is already showing, and both show and dismiss swallow any exception. By default the
 * back key closes it but a touch outside does not, and setNotCancelable blocks the back key too
 * until the next dismiss.
 */
package cn.fendedex.base.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fendedex.base.R;

/**
 * 加载动画弹出框封装
 */
public class LoadingDialog {
    private Context context;
    private Dialog dialog;
    private TextView tipView;

    public LoadingDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.loading_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_dialog, null);
        // Only the LinearLayout with id loading_dialog becomes the content, and it fills the
        // dialog window.
        LinearLayout layout = v.findViewById(R.id.loading_dialog);
        tipView = v.findViewById(R.id.tip_view);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void show() {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets the tip text even when the dialog is already showing, so this also updates a visible
     * dialog.
     */
    public void showText(String tip) {
        if (tipView != null)
            tipView.setText(tip);

        show();
    }

    public void showTextRes(int id) {
        String tip = context.getString(id);
        showText(tip);
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : false;
    }

    public void setNotCancelable() {
        dialog.setCancelable(false);
    }

    public void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                // Restores cancelability so that a setNotCancelable call lasts for one showing
                // only, and cancel also fires any cancel listener.
                dialog.setCancelable(true);
                dialog.cancel();
            }
        } catch (Exception e) {
        }
    }
}
