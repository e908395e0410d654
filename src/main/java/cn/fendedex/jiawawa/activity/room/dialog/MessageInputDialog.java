/*
 * Full-screen dialog that opens the soft keyboard on an EditText and hands the entered text to an
 * InputCallback when the keyboard's send action fires. InputRootClickListener and
 * InputEditorActionListener both close it through hideKeyboardAndDismiss, which hides the keyboard
 * and then dismisses.
 */
package cn.fendedex.jiawawa.activity.room.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.fendedex.jiawawa.R;

/**
 * 消息输入
 */
public class MessageInputDialog extends AlertDialog {
    InputCallback callback;
    EditText inputView;

    public MessageInputDialog(Context context, InputCallback callback) {
        super(context, R.style.MyAlertDialog);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_msg_input);
        // Full-screen size makes the root layout cover the whole screen, so a tap anywhere outside
        // the input reaches the root's click listener.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // AlertDialog can set this flag when its window holds no focusable view at setup; clearing
        // it lets the EditText bring up the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the keyboard to be visible as soon as the dialog opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getWindow().setDimAmount(0.5f);

        findViewById(R.id.layout_root).setOnClickListener(new InputRootClickListener(this));
        inputView = (EditText)findViewById(R.id.et_input);
        inputView.setOnEditorActionListener(new InputEditorActionListener(this));
    }

    /**
     * The keyboard is hidden using the token of the currently focused view's window, and only then
     * is the dialog dismissed.
     */
    final void hideKeyboardAndDismiss() {
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        dismiss();
    }

    public interface InputCallback {
        void onInput(String content);
    }
}
