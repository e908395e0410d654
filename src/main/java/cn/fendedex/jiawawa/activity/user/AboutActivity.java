/*
 * Shows the app's channel and version, a new-version badge, and contact details requested through
 * "app.about", whose reply goes to AboutUsCallback along with this activity. The shared
 * UpdateFlags.hasNewVersion flag decides what a tap on the check-update row does. If the flag is
 * off, the tap shows a toast saying the app is already current. If it is on, the tap starts an
 * UpdateCheckThread with an AppUpdateHandler.
 */
package cn.fendedex.jiawawa.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.ApiClient;
import cn.fendedex.base.http.base.BaseParam;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.common.AppUpdateHandler;
import cn.fendedex.jiawawa.common.UpdateFlags;
import cn.fendedex.jiawawa.util.AnalyticsHelper;
import cn.fendedex.jiawawa.vo.AboutUsModel;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

	TextView emailText, phoneText, siteUrlText;

	AboutUsModel aboutUsModel;
	private String appVersion;
	private RelativeLayout checkUpdateLayout;
	private TextView versionText, currentVersionText, versionTextNew;
	private ImageButton logoButton;

	/**
	 * Counts logo taps in the current streak, where each tap came less than 1000 ms after the one
	 * before. lastLogoClickTime starts at 0, so the first tap always starts a streak of 1.
	 */
	private int logoClickCount;
	private long lastLogoClickTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setTitle("关于");

		checkUpdateLayout = (RelativeLayout) findViewById(R.id.check_update_layout);
		checkUpdateLayout.setOnClickListener(this);
		versionText = (TextView) findViewById(R.id.version_text);
		currentVersionText = (TextView) findViewById(R.id.version_text_2);
		versionTextNew = (TextView) findViewById(R.id.version_text_new);

		siteUrlText = (TextView) findViewById(R.id.about_site_url);
		emailText = (TextView) findViewById(R.id.about_email);
		phoneText = (TextView) findViewById(R.id.about_phone);
		logoButton = (ImageButton) findViewById(R.id.logo);
		logoButton.setOnClickListener(this);

		appVersion = AppContext.getVersionName();
		versionText.setText(AnalyticsHelper.getChannel() + "  V" + appVersion);
		currentVersionText.setText("当前版本 V" + appVersion);

		// The flag is read only here, so the badge shows its value from when the screen was
		// created.
		if (UpdateFlags.hasNewVersion)
			versionTextNew.setVisibility(View.VISIBLE);
		else
			versionTextNew.setVisibility(View.GONE);

		loadAboutUs();
	}

	protected void loadAboutUs() {
		BaseParam param = new BaseParam();
		new ApiClient(new AboutUsCallback(this)).request("app.about", param, AboutUsModel.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logo:
			// five quick taps show debug info with the push registration id
			if (System.currentTimeMillis() - lastLogoClickTime < 1000) {
				logoClickCount++;
			} else {
				logoClickCount = 1;
			}
			lastLogoClickTime = System.currentTimeMillis();
			if (logoClickCount == 5) {
				AppContext.showToast(AppContext.getDebugInfo() + "\n"
						+ JPushInterface.getRegistrationID(this));
			}
			break;
		case R.id.check_update_layout:
			if (!UpdateFlags.hasNewVersion) {
				AppContext.showToast("程序已经是最新版本");
			} else {
				AppUpdateHandler handler = new AppUpdateHandler(this);
				UpdateCheckThread thread = new UpdateCheckThread(this, handler);
				thread.start();
			}
			break;
		}

	}
}
