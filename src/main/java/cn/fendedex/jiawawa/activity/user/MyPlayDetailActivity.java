/*
 * Shows the details of one play round, picked by the roundId extra, as a list of typed rows, plus
 * a strip of text links. initViews sets up the list, then sends two requests through ApiClient
 * with this activity as the listener: the round detail and the text links tagged record_detail.
 * onResult tells the replies apart by request ID. The detail reply fills items with a head row
 * plus rows chosen by its result and exchange status. The link reply fills textLinks and either
 * shows its single link or starts a repeating timer; tapping the strip or its button opens the
 * link last passed to showLink.
 */
package cn.fendedex.jiawawa.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.ApiClient;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.user.adapter.PlayDetailDivider;
import cn.fendedex.jiawawa.activity.user.adapter.PlayDetailRecyclerAdapter;
import cn.fendedex.jiawawa.util.UrlNavigator;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.model.recharge.TextLinkModel;
import cn.fendedex.jiawawa.vo.model.user.PlayDetailModel;
import cn.fendedex.jiawawa.vo.model.user.RecordTextLinkModel;
import cn.fendedex.jiawawa.vo.param.user.GetPlayDetailParam;
import cn.fendedex.jiawawa.vo.param.user.GetTextLinkByPostionParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MyPlayDetailActivity extends BaseActivity implements View.OnClickListener, ResultListener {

    /**
     * Intent extra keys: roundId is read in onCreate, and is_success is read from a launched
     * screen's reply in onActivityResult.
     */
    public static final String EXTRA_ROUND_ID = "roundId";
    public static final String EXTRA_IS_SUCCESS = "is_success";

    private RecyclerView recyclerView;
    private PlayDetailRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;
    private PlayDetailDivider divider;

    /**
     * Rows handed to the adapter at construction; onResult appends to this same list and then
     * calls notifyDataSetChanged.
     */
    private List<HomeItem> items = new ArrayList<>();
    private int roundId = 0;
    /**
     * Both request IDs are constant final fields so they can be case labels in onResult, which is
     * how the two replies to this one listener are told apart.
     */
    private final int detailRequestId = 1564165;
    private final int textLinkRequestId = 54555;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_detail);
        // Defaults to 0 when the extra is absent, and that value is still sent as round_id.
        roundId = getIntent().getIntExtra(EXTRA_ROUND_ID, 0);
        initViews();
    }

    ViewSwitcher switcher;
    private Button linkButton;
    private View   linkLayout;
    private void initViews() {
        setTitle("抓取详情");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new PlayDetailRecyclerAdapter(this, items);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        divider = new PlayDetailDivider(this, AppContext.dpToPx(10), 0);
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        switcher  = (ViewSwitcher) findViewById(R.id.viewSwitcher);
        linkButton = (Button) findViewById(R.id.btn_qukankan);
        linkLayout = findViewById(R.id.layout_textlink);
        linkLayout.setOnClickListener(this);
        linkButton.setOnClickListener(this);
        // Only the detail request shows the loading indicator; the text link request below does
        // not, so only the detail reply or error dismisses it.
        loadDetail();

        GetTextLinkByPostionParam params = new GetTextLinkByPostionParam();
        params.setUid(UserPrefs.getUid());
        params.setTag("record_detail");
        ApiClient client = new ApiClient(this);
        client.request(textLinkRequestId, "app.text_link", params, RecordTextLinkModel.class);
    }

    private void loadDetail() {
        showLoading();
        GetPlayDetailParam params = new GetPlayDetailParam();
        params.setUid(UserPrefs.getUid());
        params.setRound_id(roundId);
        ApiClient client = new ApiClient(this);
        client.request(detailRequestId, "play.record_detail", params, PlayDetailModel.class);
    }

    @Override
    public void onResult(int requestId, Object obj, Object... args) throws Exception {
        switch (requestId) {
            // Replaces any earlier links with the new list; an empty list hides the strip, and a
            // reply of another type changes nothing.
            case textLinkRequestId:
                if (obj != null && obj instanceof RecordTextLinkModel) {
                    textLinks.clear();
                    textLinks.addAll(((RecordTextLinkModel) obj).getActivity_obj());
                    if (textLinks.size() > 0) {
                        linkLayout.setVisibility(View.VISIBLE);
                        showTextLinks();
                    } else {
                        linkLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case detailRequestId:
                // Loading is dismissed even when the reply is not a PlayDetailModel, in which case
                // no rows are added.
                destroyLoading();
                if (obj != null && obj instanceof PlayDetailModel) {
                    HomeItem homeItem = new HomeItem();
                    homeItem.setType(PlayDetailRecyclerAdapter.VIEW_TYPE_HEAD);
                    homeItem.setData(obj);
                    items.add(homeItem);
                    // Result 0 adds one error row, 1 adds a success row and an exchange row, and
                    // any other value leaves only the head row; for example result 1 with exchange
                    // status 2 gives head, success and exchange, three rows in all.
                    switch (((PlayDetailModel) obj).getResult()) {
                        case 0:
                            addResultItem((PlayDetailModel) obj);
                            break;
                        case 1:
                            addExchangeItems((PlayDetailModel) obj);
                            break;
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 30 is handled, and if it carries is_success as
        // true this screen closes too.
        if (resultCode == RESULT_OK && requestCode == 30) {
            boolean isSuccess = data.getBooleanExtra(EXTRA_IS_SUCCESS, false);
            if (isSuccess) {
                finish();
            }
        }
    }

    /**
     * 添加兑换相关items
     */
    private void addExchangeItems(PlayDetailModel model) {
        HomeItem homeItem = new HomeItem();
        homeItem.setType(PlayDetailRecyclerAdapter.VIEW_TYPE_SUCCESS);
        homeItem.setData(model);
        items.add(homeItem);
        // Only status -1 gets the not-exchanged row; 0 to 3 and every other value fall through to
        // the same exchange row.
        switch (model.getExchange_status()) {
            case -1:

                homeItem = new HomeItem();
                homeItem.setType(PlayDetailRecyclerAdapter.VIEW_TYPE_UN_EXCHANGE);
                homeItem.setData(model);
                items.add(homeItem);

                break;
            case 0:
            case 1:
            case 2:
            case 3:
            default:

                homeItem = new HomeItem();
                homeItem.setType(PlayDetailRecyclerAdapter.VIEW_TYPE_EXCHANGE);
                homeItem.setData(model);
                items.add(homeItem);

                break;
        }
    }

    /**
     * 添加结果item
     */
    private void addResultItem(PlayDetailModel model) {
        HomeItem homeItem = new HomeItem();
        homeItem.setType(PlayDetailRecyclerAdapter.VIEW_TYPE_ERROR);
        homeItem.setData(model);
        items.add(homeItem);
    }

    @Override
    public void onError(int requestId, Exception e, Object... args) {
        // A failed text link only leaves its strip hidden; a failed detail closes the screen.
        if (requestId == textLinkRequestId) {
            AppContext.showToast(e.getMessage());
            return;
        }
        destroyLoading();
        AppContext.showToast(e.getMessage());
        this.finish();
    }

    /**
     * Current text links, replaced wholesale by each link reply and read by showTextLinks.
     */
    List<TextLinkModel> textLinks = new ArrayList<>();

    /**
     * Null until startTimer first runs; stopTimer cancels it but keeps the reference.
     */
    Timer timer;

    Handler handler = new MyPlayDetailHandler(this);

    /**
     * Reset to 0 by both startTimer and stopTimer.
     */
    int linkIndex = 0;

    private void showTextLinks() {
        // With two or more links the switcher gets slide animations and the timer is started; with
        // exactly one, that link is shown once and no timer is started.
        if (textLinks.size() > 1) {
            linkLayout.setVisibility(View.VISIBLE);

            // The incoming view starts one own height below its place and slides up into it;
            // fill-after keeps it at the end position.
            TranslateAnimation in = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f
            );
            // The outgoing view slides up from its place by one full parent height.
            TranslateAnimation out = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_PARENT, -1.0f
            );
            in.setDuration(300);
            in.setFillAfter(true);
            out.setDuration(300);
            switcher.setInAnimation(in);
            switcher.setOutAnimation(out);

            // setFactory adds views to the switcher and a ViewSwitcher refuses more than two
            // children, so the factory is set only while the switcher is still empty.
            if (switcher.getChildCount() < 1) {
                switcher.setFactory(new PlayDetailTextFactory(this));
            }

            startTimer();
        } else {
            // If the switcher already has children from a multi-link response, those are kept.
            if (switcher.getChildCount() < 1) {
                switcher.setFactory(new PlayDetailTextFactory(this));
            }
            showLink(textLinks.get(0));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer before the activity is torn down so no further runs are scheduled
        // after destroy.
        stopTimer();
        super.onDestroy();
    }

    private void stopTimer() {
        if (timer != null) {
            linkIndex = 0;
            timer.cancel();
        }
    }

    private void startTimer() {
        // A timer from an earlier link reply is cancelled first so that only one is scheduled at a
        // time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        this.linkIndex = 0;
        timer = new Timer("start");
        // The task runs at once and then every 3000 ms, on the Timer's own background thread
        // rather than the main thread.
        timer.schedule(new MyPlayDetailTimerTask(this), 0, 3000);
    }

    /**
     * Reads a child of the switcher, so the factory must already be set; recording the link makes
     * onClick open the one whose title is shown.
     */
    void showLink(TextLinkModel link) {
        ((TextView) switcher.getCurrentView().findViewById(R.id.txt_link))
                .setText(link.getTitle());
        this.currentLink = link;
    }

    private TextLinkModel currentLink = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_qukankan:
            case R.id.layout_textlink:
                // Before any link has been shown currentLink is null and taps do nothing.
                if (currentLink != null) {
                    UrlNavigator.openInternalLink(this, currentLink.getUrl());
                }
                break;
        }
    }
}
