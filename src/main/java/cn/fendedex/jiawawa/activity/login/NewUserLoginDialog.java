/*
 * Dialog shown to new users, styled with MyAlertDialog, that dims the screen behind it and can't
 * be closed by touching outside; taps on its root layout dismiss it instead.
 */
package cn.fendedex.jiawawa.activity.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;

public class NewUserLoginDialog extends AlertDialog{

	Activity activity;
	int freeTimes;
	public NewUserLoginDialog(Activity activity, int freeTimes) {
		super(activity, R.style.MyAlertDialog);
		this.activity = activity;
		this.freeTimes = freeTimes;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_new_user_login);
		setCanceledOnTouchOutside(false);
		getWindow().setDimAmount(0.8f);
		TextView tvNotice = (TextView) findViewById(R.id.tv_notice);
		// When freeTimes is zero or negative the notice keeps the text set in the layout.
		if(freeTimes > 0){
			tvNotice.setText("大大，送您 "+freeTimes+" 次免费抓娃娃特权");
		}
		findViewById(R.id.layout_root).setOnClickListener(new DismissOnClickListener(this));
	}
	
}
