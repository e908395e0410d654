/*
 * Shows the signed-in user's winning play records as a two-column grid with tab filters, plus a
 * rotating notice line. Record pages come from play.records and notices from app.text_link; both
 * answer through this activity's own onResult and onError, told apart by request id. The
 * package-private fields such as startNo, tabGroup and the carousel state are open to the helper
 * classes that receive this activity: the refresh listener, span lookup, app bar listener, view
 * factory and timer task. Each records response replaces the list when startNo is 1 and appends to
 * it otherwise.
 */
package cn.fendedex.jiawawa.activity.user;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.ApiClient;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.adapter.EmptyRecyclerAdapter;
import cn.fendedex.jiawawa.activity.user.adapter.MyWinningsDivider;
import cn.fendedex.jiawawa.activity.user.adapter.MywinningsRecyclerAdapter;
import cn.fendedex.jiawawa.util.MiscUtils;
import cn.fendedex.jiawawa.util.UrlNavigator;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.model.recharge.TextLinkModel;
import cn.fendedex.jiawawa.vo.model.user.PlayRecordModel;
import cn.fendedex.jiawawa.vo.model.user.PlayRecordsModel;
import cn.fendedex.jiawawa.vo.model.user.RecordTextLinkModel;
import cn.fendedex.jiawawa.vo.param.user.GetPlayRecordsParam;
import cn.fendedex.jiawawa.vo.param.user.GetTextLinkByPostionParam;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 中奖列表
 */

public class MyWinningsListActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ResultListener {


    private AppBarLayout appBarLayout;
    private SmartRefreshLayout refreshLayout;
    private SimpleDraweeView avatarImage;
    private TextView nickNameView;
    private Button rechargeButton;
    private TextView myDouView;
    RadioGroup tabGroup;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private MywinningsRecyclerAdapter adapter;
    private MyWinningsDivider itemDivider;

    ViewSwitcher textLinkSwitcher;
    private Button viewDetailButton;
    private View textLinkLayout;

    /**
     * Shared by reference with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<PlayRecordModel> records = new ArrayList<>();
    /**
     * Page size sent with each request; a returned page shorter than this turns load-more off.
     */
    private int pageSize = 20;
    /**
     * Page number sent as start_no, starting at 1; a response while it is 1 rebuilds the list from
     * scratch.
     */
    int startNo = 1;

    /**
     * Ids passed to ApiClient and handed back to onResult and onError to tell the records response
     * from the notice response; they only need to differ.
     */
    private final int playRecordsRequestId = 4984661;
    private final int textLinkRequestId = 687455;

    /**
     * Filter sent as exchange_status and set per tab: rb_all 2, rb_chuli 0, rb_fahuo 1, rb_jicun
     * -1. It starts at 2 to match the default tab rb_all.
     */
    private int exchangeStatus = 2;

    List<TextLinkModel> textLinks = new ArrayList<>();

    /**
     * Last accepted tab, used to ignore repeat events and to restore the selection when a switch
     * is refused.
     */
    private int checkedTabId = R.id.rb_all;

    Handler handler = new MyWinningsHandler(this);
    /**
     * Position in textLinks for the carousel; reset to 0 whenever the timer is cancelled or
     * restarted.
     */
    int carouselIndex = 0;
    Timer carouselTimer;

    /**
     * Null until the first showTextLink, so clicks on the notice before then do nothing.
     */
    private TextLinkModel currentTextLink = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // From KitKat on, the status bar is made translucent so the layout can draw beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        setContentView(R.layout.activity_my_winning_list);
        setTitle("我的中奖记录");

        initViews();
    }

    /**
     * Binds views and wires the adapters and listeners, then sends the notice request once. The
     * first records request is left to onResume, which runs after onCreate.
     */
    private void initViews() {

        appBarLayout = (AppBarLayout) findViewById(R.id.barLayout);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);

        avatarImage = (SimpleDraweeView) findViewById(R.id.head_img);
        nickNameView = (TextView) findViewById(R.id.nick_name);
        rechargeButton = (Button) findViewById(R.id.btn_cz);
        myDouView = (TextView) findViewById(R.id.my_dou);
        tabGroup = (RadioGroup) findViewById(R.id.rg_tab);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Two columns; MyWinningsSpanSizeLookup decides how many of the two spans each item takes.
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new MyWinningsSpanSizeLookup(this));

        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MywinningsRecyclerAdapter(this, records);
        recyclerView.setAdapter(adapter);
        itemDivider = new MyWinningsDivider(this, 0xfff8f7f1, AppContext.dpToPx(10));
        recyclerView.addItemDecoration(itemDivider);

        tabGroup.setOnCheckedChangeListener(this);

        textLinkSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
        viewDetailButton = (Button) findViewById(R.id.btn_qukankan);
        textLinkLayout = findViewById(R.id.layout_textlink);
        textLinkLayout.setOnClickListener(this);
        viewDetailButton.setOnClickListener(this);

        // The recharge button is hidden on this screen.
        rechargeButton.setVisibility(View.GONE);
        appBarLayout.addOnOffsetChangedListener(new MyWinningsAppBarListener(this));

        avatarImage.setImageURI(Uri.parse(UserPrefs.getHeadImg()));
        // The header comes from stored values; maskPhoneNumber gets both the nickname and the
        // mobile number.
        nickNameView.setText(MiscUtils.maskPhoneNumber(UserPrefs.getNickname(), UserPrefs.getMobile()));

        refreshLayout.setOnRefreshLoadmoreListener(new MyWinningsRefreshListener(this));

        // Paired with destroyLoading in the records branch of onResult and in onError.
        showLoading();

        //获取公告列表
        {
            GetTextLinkByPostionParam param = new GetTextLinkByPostionParam();
            param.setUid(UserPrefs.getUid());
            // This tag is sent as the position of the notices wanted for this screen.
            param.setTag("record_succ_list");
            new ApiClient(this).request(textLinkRequestId, "app.text_link", param, RecordTextLinkModel.class);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Records are reloaded from the first page on every resume, with the current tab filter.
        startNo = 1;
        loadPlayRecords();
    }

    /**
     * Requests one page using the current startNo and exchangeStatus, with result fixed to 1; the
     * reply lands in onResult under playRecordsRequestId. Callers set startNo before calling.
     */
    final void loadPlayRecords() {

        GetPlayRecordsParam param = new GetPlayRecordsParam();
        param.setUid(UserPrefs.getUid());
        param.setPage_size(pageSize);
        param.setStart_no(startNo);
        param.setResult(1);
        param.setExchange_status(exchangeStatus);
        new ApiClient(this).request(playRecordsRequestId, "play.records", param, PlayRecordsModel.class);
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {

        // Re-entry guard: tabGroup.check(checkedTabId) below fires this listener again with the
        // old id, which returns here instead of looping.
        if (checkedId == checkedTabId) {
            return;
        }

        switch (checkedId) {
            case R.id.rb_all:
                // A switch is refused while a refresh or load-more is pending, since onResult does
                // not check the tab and that reply would land in the new tab's list.
                if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                    tabGroup.check(checkedTabId);
                    AppContext.showToast("正在请求数据,请稍后再切换");
                    return;
                } else {
                    checkedTabId = checkedId;
                    exchangeStatus = 2;
                }

                break;
            case R.id.rb_chuli:

                if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                    tabGroup.check(checkedTabId);
                    AppContext.showToast("正在请求数据,请稍后再切换");
                    return;
                } else {
                    checkedTabId = checkedId;
                    exchangeStatus = 0;
                }
                break;

            case R.id.rb_fahuo:

                if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                    tabGroup.check(checkedTabId);
                    AppContext.showToast("正在请求数据,请稍后再切换");
                    return;
                } else {
                    checkedTabId = checkedId;
                    exchangeStatus = 1;
                }
                break;
            case R.id.rb_jicun:

                if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
                    tabGroup.check(checkedTabId);
                    AppContext.showToast("正在请求数据,请稍后再切换");
                    return;
                } else {
                    checkedTabId = checkedId;
                    exchangeStatus = -1;
                }
                break;
        }

        // Every accepted switch restarts from page 1, and detaching the adapter hides the old
        // tab's items until onResult attaches it again. Example: going from rb_all to rb_chuli
        // sends exchange_status 0 with start_no 1.
        startNo = 1;
        recyclerView.setAdapter(null);
        showLoading();
        loadPlayRecords();
    }


    @Override
    public void onResult(int requestId, Object data, Object... addition) throws Exception {

        switch (requestId) {

            case textLinkRequestId:
                //获取中奖信息滚动列表
                if (data != null && data instanceof RecordTextLinkModel) {
                    // The notices are replaced, not appended.
                    textLinks.clear();
                    textLinks.addAll(((RecordTextLinkModel) data).getActivity_obj());

                    if (textLinks.size() > 0) {
                        textLinkLayout.setVisibility(View.VISIBLE);
                        updateTextLinkView();
                    } else {
                        textLinkLayout.setVisibility(View.GONE);
                    }
                }

                break;

            case playRecordsRequestId:

                destroyLoading();
                // At most one of the pull states is finished; a plain load from onResume or from a
                // tab switch has neither.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                } else if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadmore();
                }

                // The clear runs even when data is null, so a page-1 reply without a
                // PlayRecordsModel leaves the list empty.
                if (startNo == 1) {
                    records.clear();
                }

                if (data != null && data instanceof PlayRecordsModel) {

                    records.addAll(((PlayRecordsModel) data).getRecord_list());
                    myDouView.setVisibility(View.VISIBLE);
                    myDouView.setText("共抓中" + ((PlayRecordsModel) data).getWinning_times() + "次");

                    adapter.notifyDataSetChanged();
                    // A short page is taken as the last one: with 20 requested, 7 returned turns
                    // load-more off and a full 20 keeps it on. Without a PlayRecordsModel the
                    // earlier setting stays.
                    if (((PlayRecordsModel) data).getRecord_list().size() < pageSize) {
                        refreshLayout.setEnableLoadmore(false);
                    } else {
                        refreshLayout.setEnableLoadmore(true);
                    }

                    // Every tab is enabled again once a records page has been applied.
                    for (int i = 0; i < tabGroup.getChildCount(); i++) {
                        tabGroup.getChildAt(i).setEnabled(true);
                    }

                }

                // Picks the grid with the real adapter or a one-column list holding
                // EmptyRecyclerAdapter. Both are set again here because a tab switch detached the
                // adapter, or an earlier empty result swapped in the empty view.
                if (records.size() > 0) {

                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(adapter);
                } else {

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);

                    recyclerView.setAdapter(new EmptyRecyclerAdapter(this));
                }
                break;
        }

    }

    @Override
    public void onError(int requestId, Exception error, Object... addition) {

        // A failed notice request leaves the records' loading, paging and list alone.
        if (requestId == textLinkRequestId) {
            AppContext.showToast(error.getMessage());
            return;
        }
        // A failed refresh empties the list so old items are not shown, and a failed load-more
        // steps startNo back by one, never below 1.
        destroyLoading();
        if (refreshLayout.isRefreshing()) {
            records.clear();
            refreshLayout.finishRefresh();
            adapter.notifyDataSetChanged();

        } else if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
            if (startNo > 1) {
                startNo--;
            }
        }
        // Tabs are enabled again and the grid or empty view is chosen exactly as in onResult.
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            tabGroup.getChildAt(i).setEnabled(true);
        }
        if (records.size() > 0) {
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
        } else {

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            recyclerView.setAdapter(new EmptyRecyclerAdapter(this));
        }


        AppContext.showToast(error.getMessage());

    }


    @Override
    protected void onDestroy() {

        // The carousel timer is cancelled before the activity is torn down, so no more ticks are
        // scheduled.
        cancelTimer();
        super.onDestroy();
    }


    private void updateTextLinkView() {

        // Two or more notices get animations and a timer that rotates them; exactly one is shown
        // once, with no timer. onResult calls this only with a non-empty list, so get(0) always
        // has an item.
        if (textLinks.size() > 1) {
            textLinkLayout.setVisibility(View.VISIBLE);

            // 设置进入动画,Y轴平移1->0
            TranslateAnimation selfIn = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_PARENT, 0
            );
            // 设置离开动画,Y轴平移0->-1
            TranslateAnimation selfOut = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_PARENT, -1
            );
            // 设置动画显示的时间
            selfIn.setDuration(300);
            // Keeps the incoming view at its end position after the animation.
            selfIn.setFillAfter(true);
            selfOut.setDuration(300);
            textLinkSwitcher.setInAnimation(selfIn);
            textLinkSwitcher.setOutAnimation(selfOut);

            // setFactory adds the switcher's two child views. Checking the child count keeps a
            // later notice reply from adding more, which ViewSwitcher refuses.
            if (textLinkSwitcher.getChildCount() < 1) {
                textLinkSwitcher.setFactory(new MyWinningsTextLinkViewFactory(this));
            }

            restartTimer();
        } else {
            if (textLinkSwitcher.getChildCount() < 1) {
                textLinkSwitcher.setFactory(new MyWinningsTextLinkViewFactory(this));
            }

            showTextLink(textLinks.get(0));
        }
    }

    /**
     * Cancels without clearing the field; a later restartTimer cancels it again, which Timer
     * allows.
     */
    private void cancelTimer() {
        if (carouselTimer != null) {
            carouselIndex = 0;
            carouselTimer.cancel();
        }

    }

    /**
     * Replaces any running timer and restarts the rotation at index 0, ticking at once and then
     * every 3000 ms.
     */
    private void restartTimer() {

        if (carouselTimer != null) {
            carouselTimer.cancel();
            carouselTimer = null;
        }
        carouselIndex = 0;
        carouselTimer = new Timer("start");
        carouselTimer.schedule(new MyWinningsTimerTask(this), 0, 3000);
    }


    /**
     * Writes the title into the switcher's current child and keeps the model so the notice row and
     * its button open its URL.
     */
    void showTextLink(TextLinkModel textLinkModel) {

        TextView textView = (TextView) textLinkSwitcher.getCurrentView().findViewById(R.id.txt_link);
        textView.setText(textLinkModel.getTitle());

        currentTextLink = textLinkModel;
    }

    @Override
    public void onClick(View view) {

        // The notice row and the button act the same way and open the current notice's URL.
        switch (view.getId()) {

            case R.id.layout_textlink: {
                if (currentTextLink != null) {
                    UrlNavigator.openUrl(this, currentTextLink.getUrl());

                }
                break;
            }

            case R.id.btn_qukankan: {
                if (currentTextLink != null) {
                    UrlNavigator.openUrl(this, currentTextLink.getUrl());

                }
                break;
            }
        }

    }
}
