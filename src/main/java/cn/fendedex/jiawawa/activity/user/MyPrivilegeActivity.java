/*
 * Shows the user's privilege cards from one account.my_coupon request made in initViews. Each
 * reply of the right type rebuilds items from scratch: a header row built from the whole model,
 * then one row per coupon, or a single empty row when the coupon list is null or empty. A failure
 * only dismisses the loading indicator and leaves the list as it was.
 */
package cn.fendedex.jiawawa.activity.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.fendedex.base.http.ApiClient;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.user.adapter.MyPrivilegeAdapter;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.model.user.MyPrivilegeModel;
import cn.fendedex.jiawawa.vo.model.user.PrivilegeCardModel;
import cn.fendedex.jiawawa.vo.param.UidParam;

import java.util.ArrayList;
import java.util.List;

public class MyPrivilegeActivity extends BaseActivity implements ResultListener {

    private RecyclerView recyclerView;
    private MyPrivilegeAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Rows typed TYPE_TOP, TYPE_ITEM or TYPE_EMPTY, handed to the adapter at construction and
     * rebuilt in onResult.
     */
    private List<HomeItem> items = new ArrayList<>();

    /**
     * A constant final field so it can be a case label in onResult.
     */
    private final int couponsRequestId = 54649489;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_privilege);
        setTitle("我的特权");
        initViews();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new MyPrivilegeAdapter(this, items);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        showLoading();
        UidParam params = new UidParam();
        params.setUid(UserPrefs.getUid());
        ApiClient client = new ApiClient(this);
        client.request(couponsRequestId, "account.my_coupon", params, MyPrivilegeModel.class);
    }

    @Override
    public void onResult(int requestId, Object obj, Object... args) throws Exception {
        destroyLoading();
        switch (requestId) {
            case couponsRequestId:
                if (obj != null && obj instanceof MyPrivilegeModel) {
                    // Cleared first so a repeated reply does not stack rows; for example three
                    // coupons give four rows, the header plus three cards.
                    items.clear();
                    addHeaderItem((MyPrivilegeModel) obj);
                    if (((MyPrivilegeModel) obj).getCoupon_list() != null && ((MyPrivilegeModel) obj).getCoupon_list().size() > 0) {
                        addCardItems(((MyPrivilegeModel) obj).getCoupon_list());
                    } else {
                        addEmptyItem();
                    }

                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void addEmptyItem() {
        HomeItem item = new HomeItem();
        item.setType(MyPrivilegeAdapter.TYPE_EMPTY);
        // The empty row carries no data, only its type.
        item.setData(null);
        items.add(item);
    }

    private void addCardItems(List<PrivilegeCardModel> models) {
        // Card rows keep the order of the coupon list.
        for (PrivilegeCardModel model : models) {
            HomeItem item = new HomeItem();
            item.setType(MyPrivilegeAdapter.TYPE_ITEM);
            item.setData(model);
            items.add(item);
        }
    }

    private void addHeaderItem(MyPrivilegeModel model) {
        HomeItem item = new HomeItem();
        item.setType(MyPrivilegeAdapter.TYPE_TOP);
        item.setData(model);
        items.add(item);
    }

    @Override
    public void onError(int requestId, Exception e, Object... args) {
        // No toast and no retry; the screen stays open with whatever rows it had, none on the
        // first load.
        destroyLoading();
    }
}
