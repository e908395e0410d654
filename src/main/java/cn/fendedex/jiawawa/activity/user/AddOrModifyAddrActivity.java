/*
 * A form for creating a delivery address or editing the one passed in under the "addr" extra. That
 * extra alone picks the mode, the title and the request the save button sends. On save, the four
 * fields are read, checked for emptiness and sent as "account.edit_address" or
 * "account.add_address". Each request carries its own id so onResult can tell the replies apart. A
 * successful add returns the new address to the caller, and a successful edit just closes.
 */
package cn.fendedex.jiawawa.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.ApiClient;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.base.util.AmountFormatter;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.user.dialog.AreaSelectorDialog;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.model.ResultOkMsgModel;
import cn.fendedex.jiawawa.vo.model.user.AddAddrResultModel;
import cn.fendedex.jiawawa.vo.model.user.AddressModel;
import cn.fendedex.jiawawa.vo.param.user.AddAddrParam;
import cn.fendedex.jiawawa.vo.param.user.ModifyAddrParam;

public class AddOrModifyAddrActivity extends BaseActivity implements View.OnClickListener, ResultListener {

	public static final String addressExtra = "addr";
	/**
	 * These are compile-time constants, which lets onResult use them as switch case labels; each
	 * one marks the reply of one request kind.
	 */
	private final int modifyRequestId = 54568749, addRequestId = 25452333;
	private EditText nameEdit, phoneEdit, addressEdit;
	TextView areaText;
	private Button saveButton;
	String area;
	private AddressModel address;
	/**
	 * Filled only after a successful add, from the server-assigned id plus the values captured at
	 * save time, and then handed back to the caller.
	 */
	private AddressModel resultAddress = new AddressModel();
	private String addressDetail;
	private String consigneeName;
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_add_or_modify_address);
		// 如果是修改地址
		if ((address = (AddressModel) getIntent().getSerializableExtra(addressExtra)) != null)
			setTitle("编辑地址");
		else
			setTitle("新建地址");
		initViews();
	}

	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.edt_name);
		phoneEdit = (EditText) findViewById(R.id.edt_phone);
		areaText = (TextView) findViewById(R.id.txt_area);
		addressEdit = (EditText) findViewById(R.id.edt_addr);
		saveButton = (Button) findViewById(R.id.btn_save);
		saveButton.setOnClickListener(this);
		areaText.setOnClickListener(this);
		if (address != null) {
			fillForm();
		}
	}

	private void fillForm() {
		nameEdit.setText(address.getConsignee_name());
		phoneEdit.setText(address.getMobile());
		areaText.setText(address.getArea());
		addressEdit.setText(address.getAddress());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_area:
			// The dialog reports the chosen area through AddressChangeCallback; areaText is what
			// the save step later reads as area.
			new AreaSelectorDialog(this, R.style.MyAlertDialog, new AddressChangeCallback(this)).show();
			break;
		case R.id.btn_save:
			// Captured into fields at save time so that onResult builds the returned address from
			// the values actually submitted, even if the inputs change while the request runs.
			addressDetail = addressEdit.getText().toString();
			consigneeName = nameEdit.getText().toString();
			mobile = phoneEdit.getText().toString();
			area = areaText.getText().toString();
			// If any of the four values is empty, the save stops before a loading indicator or
			// request is started.
			if (!AmountFormatter.isNotEmpty(addressDetail) || !AmountFormatter.isNotEmpty(consigneeName) 
					|| !AmountFormatter.isNotEmpty(mobile) || !AmountFormatter.isNotEmpty(area)) {
				AppContext.showToast("请填写完整");
				return;
			}
			if (address != null) {
				submitModify();
			} else {
				submitAdd();
			}
			break;
		}
	}

	private void submitModify() {
		showLoading();
		ModifyAddrParam param = new ModifyAddrParam();
		param.setUid(UserPrefs.getUid());
		param.setAddress_id(address.getId());
		param.setArea(area);
		param.setConsignee_name(consigneeName);
		param.setAddress(addressDetail);
		param.setMobile(mobile);
		new ApiClient(this).requestWithId(modifyRequestId, "account.edit_address", param, ResultOkMsgModel.class);
	}

	private void submitAdd() {
		showLoading();
		AddAddrParam param = new AddAddrParam();
		param.setUid(UserPrefs.getUid());
		param.setArea(area);
		param.setConsignee_name(consigneeName);
		param.setAddress(addressDetail);
		param.setMobile(mobile);
		new ApiClient(this).requestWithId(addRequestId, "account.add_address", param, AddAddrResultModel.class);
	}

	@Override
	public void onResult(int requestId, Object result, Object... params) throws Exception {
		destroyLoading();
		switch (requestId) {
		case modifyRequestId:
			if (result != null && result instanceof ResultOkMsgModel) {
				if (((ResultOkMsgModel) result).isOk()) {
					AppContext.showToast(((ResultOkMsgModel) result).getMsg());
					finish();
				} else
					AppContext.showToast(((ResultOkMsgModel) result).getMsg());
			}
			break;
		case addRequestId:
			if (result != null && result instanceof AddAddrResultModel) {
				if (((AddAddrResultModel) result).isOk()) {
					AppContext.showToast(((AddAddrResultModel) result).getMsg());
					Intent intent = new Intent();
					resultAddress.setId(((AddAddrResultModel) result).getId());
					resultAddress.setMobile(mobile);
					resultAddress.setAddress(addressDetail);
					resultAddress.setConsignee_name(consigneeName);
					resultAddress.setArea(area);
					intent.putExtra(addressExtra, resultAddress);
					// The caller reads the new address under the same "addr" key;
					// ApplyDeliveryActivity reads an AddressModel under this key from a RESULT_OK
					// reply to request code 20.
					setResult(RESULT_OK, intent);
					finish();
				} else
					AppContext.showToast(((AddAddrResultModel) result).getMsg());
			}
			break;
		}
	}

	@Override
	public void onError(int requestId, Exception e, Object... params) {
		destroyLoading();
		AppContext.showToast(e.getMessage());
	}
}
