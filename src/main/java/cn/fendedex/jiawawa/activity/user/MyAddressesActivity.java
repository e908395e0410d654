/*
 * Lists the user's saved addresses from "account.address_list", each as a row in
 * MyAddressRecyclerAdapter, followed by one add-address row. The list reloads in every onResume,
 * so it is fresh whenever the screen comes back from another one. It also reloads through
 * onOperationResult after an operation reports success. The "can_select" extra is passed to the
 * adapter unchanged.
 */
package cn.fendedex.jiawawa.activity.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.ApiClient;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.user.adapter.MyAddressRecyclerAdapter;
import cn.fendedex.jiawawa.activity.user.adapter.PlayDetailDivider;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.model.ResultOkMsgModel;
import cn.fendedex.jiawawa.vo.model.user.AddressModel;
import cn.fendedex.jiawawa.vo.model.user.AddressesModel;
import cn.fendedex.jiawawa.vo.param.UidParam;

import java.util.ArrayList;
import java.util.List;

public class MyAddressesActivity extends BaseActivity implements ResultListener {
	private RecyclerView recyclerView;
	private MyAddressRecyclerAdapter itemAdapter;
	private LinearLayoutManager layoutManager;
	private PlayDetailDivider divider;
	private List<HomeItem> items = new ArrayList<HomeItem>();
	public static final String canSelectExtra = "can_select";
	/**
	 * Tags the address-list request so onResult can match its reply.
	 */
	private final int loadRequestId = 6464655;
	/**
	 * Read once in onCreate; it defaults to false when the extra is absent.
	 */
	private boolean canSelect = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_list);
		setTitle("地址列表");
		canSelect = getIntent().getBooleanExtra(canSelectExtra, false);
		initViews();
	}

	private void initViews() {
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		itemAdapter = new MyAddressRecyclerAdapter(this, items, canSelect);
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		divider = new PlayDetailDivider(this, AppContext.dpToPx(10), 0);
		recyclerView.setAdapter(itemAdapter);
		recyclerView.addItemDecoration(divider);
		recyclerView.setLayoutManager(layoutManager);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This also runs on the first show, since onResume follows onCreate, so no separate
		// initial load is needed.
		loadAddresses();
	}

	private void loadAddresses() {
		showLoading();
		UidParam param = new UidParam();
		param.setUid(UserPrefs.getUid());
		new ApiClient(this).requestWithId(loadRequestId, "account.address_list", param, AddressesModel.class);
	}

	@Override
	public void onResult(int requestId, Object result, Object... arg2) throws Exception {
		destroyLoading();

		// Only replies tagged with loadRequestId are handled; any other id falls through and is
		// ignored.
		switch (requestId) {
		case loadRequestId:
			// Cleared before the type check, so a null or unexpected reply empties the list.
			items.clear();
			if (result != null && result instanceof AddressesModel) {
				addAddressItems(((AddressesModel) result).getAddress_list());
			}
			itemAdapter.notifyDataSetChanged();
			break;
		}
	}

	/**
	 * Null or empty models still yield one row, because the add-address row is always appended
	 * last; two addresses give three rows.
	 */
	private void addAddressItems(List<AddressModel> models) {

		if (models != null && models.size() > 0) {
			for (AddressModel model : models) {
				HomeItem item = new HomeItem();
				item.setType(MyAddressRecyclerAdapter.TYPE_ADDRESS);
				item.setData(model);
				items.add(item);
			}
		}

		HomeItem item = new HomeItem();
		item.setType(MyAddressRecyclerAdapter.TYPE_ADD_ADDR);
		item.setData(null);
		items.add(item);
	}

	@Override
	public void onError(int requestId, Exception e, Object... arg2) {
		destroyLoading();
		AppContext.showToast(e.getMessage());
	}

	/**
	 * Shows the operation's message either way and reloads the list only when it reports success,
	 * leaving the list as it is on failure.
	 */
	public void onOperationResult(ResultOkMsgModel model) {
		AppContext.showToast(model.getMsg());
		if (model.isOk())
			loadAddresses();
	}
}
