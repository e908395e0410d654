/*
 * Lists the user's play records page by page in a pull-to-refresh list. initViews hands records to
 * the adapter, gives the SmartRefreshLayout a listener built from this activity, and sends the
 * first request; loadRecords asks play.records for page pageNo of pageSize entries. onResult
 * clears records when pageNo is 1, appends the reply and turns load-more on or off by whether a
 * full page came back. onError ends the refresh or load-more in progress and swaps in an
 * empty-state adapter when records is empty.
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
import cn.fendedex.jiawawa.activity.adapter.EmptyRecyclerAdapter;
import cn.fendedex.jiawawa.activity.user.adapter.MyPlayRecordsRecyclerAdapter;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.model.user.PlayRecordModel;
import cn.fendedex.jiawawa.vo.model.user.PlayRecordsModel;
import cn.fendedex.jiawawa.vo.param.user.GetPlayRecordsParam;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyPlayRecordsActivity extends BaseActivity implements ResultListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private MyPlayRecordsRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;
    private List<PlayRecordModel> records = new ArrayList<>();
    /**
     * Page number sent as start_no, starting at 1; it is package-visible and not final, so other
     * code in this package can change it before calling loadRecords.
     */
    int pageNo = 1;
    private int pageSize = 20;

    private final int recordsRequestId = 455554;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_list);
        initViews();
    }

    private void initViews() {
        setTitle("游戏记录");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        adapter = new MyPlayRecordsRecyclerAdapter(this, records);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout.setOnRefreshLoadmoreListener(new MyPlayRecordsRefreshListener(this));
        showLoading();
        loadRecords();
    }

    /**
     * Uses the current pageNo and always sends result -1; the loading indicator is shown only
     * before the first load in initViews, not here.
     */
    final void loadRecords() {
        GetPlayRecordsParam params = new GetPlayRecordsParam();
        params.setUid(UserPrefs.getUid());
        params.setStart_no(pageNo);
        params.setPage_size(pageSize);
        params.setResult(-1);
        ApiClient client = new ApiClient(this);
        client.request(recordsRequestId, "play.records", params, PlayRecordsModel.class);
    }

    @Override
    public void onResult(int requestId, Object obj, Object... args) throws Exception {
        destroyLoading();

        // Whichever gesture started this request is finished before the reply is read.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        switch (requestId) {
            case recordsRequestId:
                // Page 1 clears the old rows even when the reply is not a PlayRecordsModel, so a
                // refresh with such a reply leaves the list empty.
                if (pageNo == 1) {
                    records.clear();
                }
                if (obj != null && obj instanceof PlayRecordsModel) {
                    records.addAll(((PlayRecordsModel) obj).getRecord_list());
                    // A failed load may have put the empty-state adapter in its place.
                    if (recyclerView.getAdapter() != adapter) {
                        recyclerView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    // A short page turns load-more off: with pageSize 20, a reply of 13 records
                    // disables it, while 20 keeps it on.
                    if (((PlayRecordsModel) obj).getRecord_list().size() < pageSize) {
                        refreshLayout.setEnableLoadmore(false);
                    } else {
                        refreshLayout.setEnableLoadmore(true);
                    }
                }

                break;
        }
    }

    @Override
    public void onError(int requestId, Exception e, Object... args) {
        destroyLoading();
        AppContext.showToast(e.getMessage());
        if (refreshLayout.isRefreshing()) {
            // A failed refresh drops the old rows instead of keeping them.
            records.clear();
            refreshLayout.finishRefresh();
            adapter.notifyDataSetChanged();
        } else if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
            // After a failed load-more the page number steps back by one, never below 1.
            if (pageNo > 1) {
                pageNo--;
            }
        }
        // The adapter follows what is left: any rows keep the list adapter, and no rows bring in
        // the empty-state adapter.
        if (records.size() > 0) {
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setAdapter(new EmptyRecyclerAdapter(this));
        }
    }
}
