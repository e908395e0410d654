/*
 * Collects what a delivery request needs for won dolls and submits it. It loads "prize.apply" data
 * for the record id from the intent and turns it into typed HomeItem rows for
 * ApplyDeliveryRecyclerAdapter. The chosen dolls' record ids are kept in selectedRecordIds. The
 * prize type in the loaded data picks the rows and contact fields: type 1 needs a saved address,
 * which an address returned with request code 20 can replace, and type 2 needs a mobile number and
 * a QQ number. submitExchange then sends "play.exchange_prize" and, on success, finishes with an
 * "is_success" result.
 */
package cn.fendedex.jiawawa.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.ApiClient;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.base.util.AmountFormatter;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.user.adapter.ApplyDeliveryRecyclerAdapter;
import cn.fendedex.jiawawa.activity.user.adapter.PlayDetailDivider;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.model.ResultOkMsgModel;
import cn.fendedex.jiawawa.vo.model.user.AddressModel;
import cn.fendedex.jiawawa.vo.model.user.ApplyExchangeDoll;
import cn.fendedex.jiawawa.vo.model.user.GetApplyDataModel;
import cn.fendedex.jiawawa.vo.param.user.ApplyDeliveryParam;
import cn.fendedex.jiawawa.vo.param.user.GetApplyDataParam;

import java.util.ArrayList;
import java.util.List;

public class ApplyDeliveryActivity extends BaseActivity implements ResultListener {

	public static final String recordIdExtra = "record_id";
	public static final String addressExtra = "addr";
	private RecyclerView recyclerView;
	private List<HomeItem> items = new ArrayList<HomeItem>();
	private ApplyDeliveryRecyclerAdapter itemAdapter;
	private LinearLayoutManager layoutManager;
	private PlayDetailDivider divider;
	/**
	 * Not assigned in this class; buildDeliveryParam reads remarkEdit for every prize type, and
	 * mobileEdit and qqEdit for type 2.
	 */
	public EditText mobileEdit, qqEdit, remarkEdit;
	private AddressModel userAddress;
	/**
	 * Sent as record_id when loading; it stays 0 if the intent has no record_id extra.
	 */
	private int recordId = 0;
	private GetApplyDataModel applyData;
	private final int loadRequestId = 5455545, exchangeRequestId = 698946;
	/**
	 * The record ids sent to "play.exchange_prize". The list starts empty, and the first load that
	 * has dolls fills it with every doll.
	 */
	public List<Integer> selectedRecordIds = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_delivery);
		setTitle("申请发货");
		initViews();
	}

	private void initViews() {
		recyclerView = (RecyclerView) findViewById(R.id.recylerView);
		itemAdapter = new ApplyDeliveryRecyclerAdapter(this, items);
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		divider = new PlayDetailDivider(this, AppContext.dpToPx(10), 0);
		recyclerView.setAdapter(itemAdapter);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(divider);
		recordId = getIntent().getIntExtra(recordIdExtra, 0);
		loadApplyData();
	}

	private void loadApplyData() {
		showLoading();
		GetApplyDataParam param = new GetApplyDataParam();
		param.setUid(UserPrefs.getUid());
		param.setRecord_id(recordId);
		new ApiClient(this).requestWithId(loadRequestId, "prize.apply", param, GetApplyDataModel.class);
	}

	/**
	 * Brings the list in line with the doll's select flag, which has already been toggled. An
	 * unselected doll has its id removed, a selected one has it added, and then the adapter
	 * redraws.
	 */
	public void toggleDoll(ApplyExchangeDoll selectDoll) {
		if (!selectDoll.isSelect()) {
			for (Integer recordId : selectedRecordIds) {
				if (recordId == selectDoll.getRecord_id()) {
					// recordId is an Integer, so this calls remove(Object) and drops the matching
					// element rather than the element at that index. The break ends the loop right
					// after the removal, before the iterator is used again.
					selectedRecordIds.remove(recordId);
					break;
				}
			}
		} else {
			selectedRecordIds.add(selectDoll.getRecord_id());
		}
		itemAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 20:
				AddressModel addr = (AddressModel) data.getSerializableExtra(addressExtra);
				if (addr != null) {
					// items is rebuilt from the stored applyData with the new address.
					// addDollItems keeps the earlier selection as long as selectedRecordIds is not
					// empty.
					userAddress = addr;
					items.clear();
					applyData.setUser_addr(userAddress);
					populateItems(applyData);
					itemAdapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}

	/**
	 * Does nothing until the load reply has arrived. buildDeliveryParam shows a toast and returns
	 * null when required contact data is missing, so no request is sent in that case.
	 */
	public void submitExchange() {
		if (applyData == null)
			return;
		ApplyDeliveryParam param = buildDeliveryParam(applyData.getPrize_type());
		if (param != null) {
			showLoading();
			new ApiClient(this).requestWithId(exchangeRequestId, "play.exchange_prize", param, ResultOkMsgModel.class);
		}
	}

	private ApplyDeliveryParam buildDeliveryParam(int type) {
		ApplyDeliveryParam param = new ApplyDeliveryParam();
		param.setUid(UserPrefs.getUid());
		param.setRecord_id(selectedRecordIds);
		param.setRemark(remarkEdit.getText().toString());
		// Type 1 takes all contact fields from the chosen address, and type 2 takes mobile and QQ
		// from the inputs. Any other type sends only uid, record ids and remark.
		if (type == 1) {
			if (userAddress == null) {
				AppContext.showToast("地址不能为空");
				return null;
			}
			param.setMobile(userAddress.getMobile());
			param.setAddress(userAddress.getAddress());
			param.setArea(userAddress.getArea());
			param.setConsignee_name(userAddress.getConsignee_name());
		} else if (type == 2) {
			if (AmountFormatter.isEmpty(mobileEdit.getText().toString())
					|| AmountFormatter.isEmpty(qqEdit.getText().toString())) {
				AppContext.showToast("手机号和QQ号不能为空");
				return null;
			}
			param.setMobile(mobileEdit.getText().toString());
			param.setQq(qqEdit.getText().toString());
		}
		return param;
	}

	private void populateItems(GetApplyDataModel data) {

		addDollItems(data.getPrize_list());
		addTitleItem(data.getRemark_desc());
		if (data.getPrize_type() == 1)
			addUserAddressItems(data);
		else if (data.getPrize_type() == 2) {
			addPrizeItems(data);
		}
		// Rows are added as dolls, then the note, then address or contact rows and the bottom row;
		// the list is then passed to HomeItem.sortByType.
		HomeItem.sortByType(items);
	}

	@Override
	public void onResult(int requestId, Object result, Object... params) throws Exception {
		destroyLoading();
		switch (requestId) {
		// 获取参数
		case loadRequestId:
			if (result != null && result instanceof GetApplyDataModel) {
				applyData = (GetApplyDataModel) result;
				// The address may be null. In that case addAddressItem shows an add-address row
				// instead of an address row, and a type 1 submit is refused.
				userAddress = applyData.getUser_addr();
				items.clear();
				populateItems(applyData);
				itemAdapter.notifyDataSetChanged();
			}
			break;
		// 申请兑换
		case exchangeRequestId:
			if (result != null && result instanceof ResultOkMsgModel) {
				if (((ResultOkMsgModel) result).isOk()) {
					Intent data = new Intent();
					data.putExtra("is_success", true);
					this.setResult(RESULT_OK, data);
					finish();
				}
				// The server message is shown on success as well as on failure.
				AppContext.showToast(((ResultOkMsgModel) result).getMsg());
			}
			break;
		}
	}

	@Override
	public void onError(int requestId, Exception e, Object... params) {
		destroyLoading();
		AppContext.showToast(e.getMessage());
	}

	private void addTitleItem(String title) {
		HomeItem item = new HomeItem();
		item.setType(ApplyDeliveryRecyclerAdapter.TYPE_NOTE);
		item.setData(title);
		items.add(item);
	}

	private void addPrizeItems(GetApplyDataModel data) {
		HomeItem item = new HomeItem();
		item.setType(ApplyDeliveryRecyclerAdapter.TYPE_PHONE_QQ);
		item.setData(null);
		items.add(item);

		HomeItem prizeItem = new HomeItem();
		prizeItem.setType(ApplyDeliveryRecyclerAdapter.TYPE_UNREAL_BOTTOM);
		prizeItem.setData(data);
		items.add(prizeItem);
	}

	private void addAddressItem(AddressModel address) {
		if (address != null) {
			HomeItem item = new HomeItem();
			item.setType(ApplyDeliveryRecyclerAdapter.TYPE_ADDR);
			item.setData(address);
			items.add(item);
		} else {
			HomeItem item = new HomeItem();
			item.setType(ApplyDeliveryRecyclerAdapter.TYPE_ADD_ADDR);
			item.setData(null);
			items.add(item);
		}
	}

	private void addUserAddressItems(GetApplyDataModel data) {
		addAddressItem(data.getUser_addr());

		HomeItem item = new HomeItem();
		item.setType(ApplyDeliveryRecyclerAdapter.TYPE_REAL_BOTTOM);
		item.setData(data);
		items.add(item);
	}

	private void addDollItems(List<ApplyExchangeDoll> dollList) {
		if (dollList != null && dollList.size() > 0) {
			for (ApplyExchangeDoll doll : dollList) {
				HomeItem item = new HomeItem();
				item.setType(ApplyDeliveryRecyclerAdapter.TYPE_HEAD);
				item.setData(doll);
				items.add(item);
			}

			// A non-empty list means a choice is already recorded, so only matching dolls are
			// marked. Example: with ids [7] and dolls 7 and 9, only doll 7 is selected.
			if (selectedRecordIds.size() > 0) {
				for (ApplyExchangeDoll doll : dollList) {
					for (Integer recordId : selectedRecordIds) {
						if (recordId == doll.getRecord_id()) {
							doll.setSelect(true);
							break;
						}
					}
				}
			} else {
				// nothing selected yet: select every doll
				for (ApplyExchangeDoll doll : dollList) {
					selectedRecordIds.add(doll.getRecord_id());
					doll.setSelect(true);
				}
			}
		}
	}
}
