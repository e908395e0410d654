/*
 * Shows the bean recharge screen. It requests the denomination list for the current user, flattens
 * the reply into typed HomeItem rows in the shared items list, and displays them in a six-span
 * grid. The same list object is read by the adapter and by RechargeSpanSizeLookup, so it is filled
 * in place and followed by notifyDataSetChanged rather than replaced. A launching intent can set
 * SHOW_TIP_TAG_EXTRA, whose value the top row reads through showTipTag.
 */
package cn.fendedex.jiawawa.activity.recharge;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.fendedex.base.http.ApiClient;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.recharge.adapter.RechargeGridDivider;
import cn.fendedex.jiawawa.activity.recharge.adapter.RechargeListRecyclerViewAdapter;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.model.recharge.GetRechargeDenominationsModel;
import cn.fendedex.jiawawa.vo.model.recharge.RechargeModel;
import cn.fendedex.jiawawa.vo.model.recharge.RechargePrivilegeCardModel;
import cn.fendedex.jiawawa.vo.model.recharge.TextLinkModel;
import cn.fendedex.jiawawa.vo.param.UidParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值界面
 */
public class RechargeListActivity extends BaseActivity implements ResultListener {

    private RecyclerView recyclerView;

    private RechargeListRecyclerViewAdapter adapter;

    /**
     * Package-visible so RechargeSpanSizeLookup can look up each row's type by adapter position.
     */
    List<HomeItem> items = new ArrayList<HomeItem>();

    /**
     * Request id passed to ApiClient and matched in onResult to recognise the denomination reply.
     */
    private final int REQUEST_CODE = 657654;

    private GridLayoutManager layoutManager;

    public static final String SHOW_TIP_TAG_EXTRA = "isShowTipTag";

    /**
     * Read at bind time by RechargeTopViewHolder to show or hide its extra text; false when the
     * extra is absent.
     */
    public boolean showTipTag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_list);

        initViews();
    }

    private void initViews() {

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_recharge);

        setTitle("开心豆充值");

        showTipTag = getIntent().getBooleanExtra(SHOW_TIP_TAG_EXTRA, false);

        // Six spans let a row hold one full-width item, two cards or three amounts; see
        // RechargeSpanSizeLookup.
        layoutManager = new GridLayoutManager(this, 6);
        layoutManager.setSpanSizeLookup(new RechargeSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);

        adapter = new RechargeListRecyclerViewAdapter(this, items);
        recyclerView.setAdapter(adapter);

        rightButton.setVisibility(View.VISIBLE);
        // Tapping the title-bar right button opens the announcement page.
        rightButton.setOnClickListener(new AnnouncementClickListener(this));

        loadDenominations();
    }

    /**
     * 获取面值列表
     */
    private void loadDenominations() {
        // Shown here and dismissed in both onResult and onError.
        showLoading();
        UidParam p = new UidParam();
        p.setUid(UserPrefs.getUid());

        // The activity is the listener, so the reply comes back to onResult with REQUEST_CODE as
        // requestId.
        ApiClient client = new ApiClient(this);
        client.request(REQUEST_CODE, "recharge.denominations", p, GetRechargeDenominationsModel.class);
    }

    @Override
    public void onResult(int requestId, Object data, Object... params) throws Exception {
        // Dismissed before any checks, so the loading goes away even when the reply is unusable.
        destroyLoading();

        switch (requestId) {
            case REQUEST_CODE:
                // A null or other-typed reply leaves the list empty and the adapter unnotified.
                if (data != null && data instanceof GetRechargeDenominationsModel) {
                    // 开心豆数量
                    addBeanCount(((GetRechargeDenominationsModel) data).getBean_count());

                    //周卡/月卡
                    addPrivilegeCards(((GetRechargeDenominationsModel) data).getCoupon_list());

                    addDenominations(((GetRechargeDenominationsModel) data).getDenomination_list());

                    addTextLink(((GetRechargeDenominationsModel) data).getText_link());

                    // Rows are appended as top, cards, amounts with their trailing text row, then
                    // the link, and are reordered by HomeItem.sortByType before the adapter is
                    // told to redraw.
                    HomeItem.sortByType(items);

                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 将特权卡添加至数据源中
     */
    private void addPrivilegeCards(List<RechargePrivilegeCardModel> list) {
        // A null or empty list adds no card rows.
        if (list != null && list.size() > 0) {
            for (RechargePrivilegeCardModel item : list) {
                HomeItem h = new HomeItem();
                h.setType(RechargeListRecyclerViewAdapter.TYPE_PRIVILEGE_CARD);
                h.setData(item);
                items.add(h);
            }
        }

        // The divider decoration needs the card count to place the amount columns; a null list
        // counts as zero.
        if (list != null) {
            recyclerView.addItemDecoration(new RechargeGridDivider(this, list.size()));
        } else {
            recyclerView.addItemDecoration(new RechargeGridDivider(this, 0));
        }
    }

    /**
     * 将当前开心豆数量放入数据源中
     */
    private void addBeanCount(int beanCount) {
        // Added on every successful reply, even when the count is zero.
        HomeItem h = new HomeItem();
        h.setType(RechargeListRecyclerViewAdapter.TYPE_TOP);
        // Stored boxed as an Integer, which RechargeTopViewHolder unboxes.
        h.setData(beanCount);
        items.add(h);
    }

    /**
     * 底部提示文字链接
     */
    private void addTextLink(TextLinkModel textLink) {
        // A missing link adds no row.
        if (textLink != null) {

            HomeItem h = new HomeItem();
            h.setType(RechargeListRecyclerViewAdapter.TYPE_TEXT_LINK);
            h.setData(textLink);
            items.add(h);
        }

    }

    /**
     * 将面值添加到数据源中
     */
    private void addDenominations(List<RechargeModel> list) {
        // With no denominations, neither amount rows nor the trailing text row are added.
        if (list != null && list.size() > 0) {
            for (RechargeModel item : list) {
                HomeItem h = new HomeItem();
                h.setType(RechargeListRecyclerViewAdapter.TYPE_AMOUNT);
                h.setData(item);
                items.add(h);
            }

            // One full-width text row follows the amounts, carrying an empty string as data.
            HomeItem h = new HomeItem();
            h.setType(RechargeListRecyclerViewAdapter.TYPE_TEXTVIEW);
            h.setData("");
            items.add(h);
        }
    }

    @Override
    public void onError(int requestId, Exception error, Object... params) {
        // Errors only dismiss the loading; no message is shown and the list stays empty.
        destroyLoading();
    }

}
