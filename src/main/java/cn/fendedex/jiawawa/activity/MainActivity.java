/*
 * Home screen that shows a banner carousel above a two-column grid of doll rooms, and reloads both
 * from app.home_page on every resume. Results come back through the ResultListener callbacks.
 * onResult refills the banner list and the grid list in place, and onError stops the spinners and
 * shows the message. The first resume with a stored token also sends a one-off
 * account.query_user_boon request, which HomeBoonCallback handles. The header buttons open the
 * user center, the winnings list or the recharge list; the last two open only after loginCheck
 * passes.
 */
package cn.fendedex.jiawawa.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;

import bolts.Task;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.ApiClient;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.base.util.AmountFormatter;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.adapter.BannerPagerAdapter;
import cn.fendedex.jiawawa.activity.adapter.GridItemDividerDecoration;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.HomeRecyclerViewAdapter;
import cn.fendedex.jiawawa.activity.recharge.RechargeListActivity;
import cn.fendedex.jiawawa.activity.user.MyWinningsListActivity;
import cn.fendedex.jiawawa.activity.user.UserCenterActivity;
import cn.fendedex.jiawawa.common.AppUpdateHandler;
import cn.fendedex.jiawawa.util.MiscUtils;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.model.BannerModel;
import cn.fendedex.jiawawa.vo.model.DollModel;
import cn.fendedex.jiawawa.vo.model.HomeModel;
import cn.fendedex.jiawawa.vo.model.user.UserBoonModel;
import cn.fendedex.jiawawa.vo.param.UidParam;
import cn.fendedex.jiawawa.widget.viewflow.ViewFlow;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener, ResultListener {
    /**
     * Both lists are only cleared and refilled, never reassigned, so the same instances given to
     * HomeRecyclerViewAdapter and BannerPagerAdapter stay in use.
     */
    List<BannerModel> bannerList = new ArrayList<BannerModel>();
    List<HomeItem> homeItems = new ArrayList<>();
    AppUpdateHandler updateHandler;
    private SmartRefreshLayout refreshLayout;
    private ImageView profileButton;
    private ImageView giftButton;
    private RecyclerView recyclerView;
    private ViewFlow bannerFlow;
    RadioGroup indicatorGroup;
    ImageView scanButton;
    private BannerPagerAdapter bannerAdapter;

    private GridLayoutManager gridLayoutManager;
    private HomeRecyclerViewAdapter homeAdapter;
    private GridItemDividerDecoration itemDecoration;
    private AppBarLayout appBarLayout;
    /**
     * Set on the first resume that finds a token, so the boon query runs at most once per activity
     * instance. It is never reset, so a resume with no token does not use up that one run.
     */
    boolean boonLoaded;

    /**
     * Tag sent with the home request and matched in onResult. It must be a compile-time constant
     * to work as a switch case label.
     */
    private final int homeRequestId = 6354616;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar is requested only from KitKat (API 19) on, the first level
        // that has this flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        setContentView(R.layout.activity_main);

        initViews();
    }

    private void initViews() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartLayout);
        profileButton = (ImageView) findViewById(R.id.iv_profile);
        giftButton = (ImageView) findViewById(R.id.iv_gift);
        bannerFlow = (ViewFlow) findViewById(R.id.viewflow);
        indicatorGroup = (RadioGroup) findViewById(R.id.indicator);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);

        refreshLayout.setOnRefreshListener(new MainRefreshListener(this));
        profileButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        scanButton=(ImageView)findViewById(R.id.iv_sc);
        scanButton.setOnClickListener(this);

        ViewGroup.LayoutParams layoutParams = bannerFlow.getLayoutParams();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The banner height follows the screen width: a display 1080 px wide gives (int)(1080 *
        // 0.3888889f) = 420 px.
        layoutParams.height = (int) (width * 0.3888889f);
        bannerFlow.setLayoutParams(layoutParams);

        // 娃娃机list
        gridLayoutManager = new GridLayoutManager(this, 2);
        // Two columns; HomeSpanSizeLookup returns how many of them each item spans.
        gridLayoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        homeAdapter = new HomeRecyclerViewAdapter(this, homeItems);
        recyclerView.setAdapter(homeAdapter);
        itemDecoration = new GridItemDividerDecoration(this, Color.parseColor("#F8F7F4"), AppContext.dpToPx(10));
        recyclerView.addItemDecoration(itemDecoration);

        // The dialog opened here is closed by destroyLoading in onResult or onError, once the home
        // request sent from the first onResume returns.
        showLoading();
        updateHandler = new AppUpdateHandler(this);
        //初始化
        Task.BACKGROUND_EXECUTOR.execute(new MainLoadTask(this));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the one right after onCreate, so coming back from
        // another screen reloads the home data.
        this.loadHomeData();

        if (!boonLoaded && AmountFormatter.isNotEmpty(UserPrefs.getToken())) {
            boonLoaded = true;
            loadUserBoon();
        }
    }

    final void loadHomeData() {
        UidParam param = new UidParam();
        param.setUid(UserPrefs.getUid());
        // This activity is the listener, and the request id routes the response to the
        // homeRequestId case in onResult.
        new ApiClient(this).requestWithId(homeRequestId, "app.home_page", param, HomeModel.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_profile:
                startActivity(new Intent(MainActivity.this, UserCenterActivity.class));
                break;
            case R.id.iv_gift:
                if (loginCheck()) {
                    startActivity(new Intent(MainActivity.this, MyWinningsListActivity.class));
                }
                break;
            case R.id.iv_sc:
                if (loginCheck()) {
                    startActivity(new Intent(MainActivity.this, RechargeListActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(int id, Object result, Object    ... extraData) throws Exception {
        // The loading dialog is dismissed for every result id, before the switch runs.
        destroyLoading();
        switch (id) {
            case homeRequestId:
                refreshLayout.finishRefresh();
                // A null result, or one that is not a HomeModel, only stops the refresh spinner.
                if (result != null && result instanceof HomeModel) {
                    HomeModel model = (HomeModel) result;
                    bindBanners(model.getHead_slider_list());
                    bindHomeData(model);
                }
                break;
            default:
                break;
        }

    }

    private void bindHomeData(HomeModel homeModel) {
        // The grid list is rebuilt from scratch: one title item holding getFree_times(), then one
        // doll item per room. For example, three rooms give four items.
        homeItems.clear();
        HomeItem headerItem = new HomeItem();
        headerItem.setType(HomeRecyclerViewAdapter.TYPE_TITLE);
        headerItem.setData(Integer.valueOf(homeModel.getFree_times()));
        homeItems.add(headerItem);

        if (homeModel.getRoom_list() != null && homeModel.getRoom_list().size() > 0) {
            for (DollModel item : homeModel.getRoom_list()) {
                HomeItem hItem = new HomeItem();
                hItem.setType(HomeRecyclerViewAdapter.TYPE_DOLL);
                hItem.setData(item);
                homeItems.add(hItem);
            }
        }
        homeAdapter.notifyDataSetChanged();
    }

    private void bindBanners(List<BannerModel> list) {
        // A null or empty banner list clears the old banners and hides the carousel; any other
        // list replaces the banners and sets up the carousel again.
        if (list != null && list.size() > 0) {
            bannerList.clear();
            bannerList.addAll(list);
            bannerFlow.setVisibility(View.VISIBLE);
            // The adapter is created once and reused, because it was built on bannerList, which
            // has just been refilled.
            if (bannerAdapter == null) {
                bannerAdapter = new BannerPagerAdapter(this, bannerList);
            }
            bannerFlow.setAdapter(bannerAdapter);
            bannerFlow.setCount(bannerList.size());
            bannerFlow.setOnViewSwitchListener(new BannerPageListener(this));
            MiscUtils.setupIndicators(indicatorGroup, bannerList.size(), this);
            // Auto-scroll every 6000 ms starts only with two or more banners. The start position
            // is the count times 1000; e.g. three banners start at position 3000, a multiple of
            // the count.
            if (bannerList.size() > 1) {
                bannerFlow.setSelection(bannerList.size() * 1000);
                bannerFlow.setAutoFlowInterval(6000L);
                bannerFlow.startAutoFlow();
            }
        } else {
            bannerList.clear();
            bannerFlow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int id, Exception e, Object ... extraData) {
        destroyLoading();
        refreshLayout.finishRefresh();
        // Any failed request id shows the exception message as a toast, after the dialog and the
        // refresh spinner have been stopped.
        AppContext.showToast(e.getMessage());
    }

    private void loadUserBoon(){
        UidParam param = new UidParam();
        param.setUid(UserPrefs.getUid());
        // The response goes to HomeBoonCallback, not to this activity's onResult.
        new ApiClient(new HomeBoonCallback(this)).request("account.query_user_boon", param, UserBoonModel.class);
    }
}
