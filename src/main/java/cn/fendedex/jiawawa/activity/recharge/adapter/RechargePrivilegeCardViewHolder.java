/*
 * Binds one week or month privilege card in the recharge grid. The card type picks the background
 * image and the product type used for ordering, and the model's texts fill the title, subtitle,
 * bean amount, benefit, price and detail views. A PrivilegeCardClickListener is attached with the
 * model and that product type.
 */
package cn.fendedex.jiawawa.activity.recharge.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fendedex.base.util.AmountFormatter;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.vo.constant.CreateOrderProTypeConstant;
import cn.fendedex.jiawawa.vo.constant.PrivilegeCardTypeConstant;
import cn.fendedex.jiawawa.vo.model.recharge.RechargePrivilegeCardModel;

/**
 * 周卡，月卡列表项
 */
public class RechargePrivilegeCardViewHolder extends MyRecyclerViewHolder {

    private RelativeLayout background;
    private TextView cardNameText;
    private TextView tipText;
    private TextView douText;
    private TextView benefitText;
    private TextView priceText;
    private TextView detailText;
    private View rootView;

    /**
     * Package-visible; the holder itself is handed to PrivilegeCardClickListener.
     */
    BaseActivity activity;

    @SuppressWarnings("ResourceType")
    public RechargePrivilegeCardViewHolder(View rootView, BaseActivity activity) {
        super(rootView);

        background = (RelativeLayout) rootView.findViewById(R.id.layout_bg);
        cardNameText = (TextView) rootView.findViewById(R.id.txt_card_name);
        tipText = (TextView) rootView.findViewById(R.id.txt_tip);
        douText = (TextView) rootView.findViewById(R.id.txt_dou);
        benefitText = (TextView) rootView.findViewById(R.id.txt_tequan);
        priceText = (TextView) rootView.findViewById(R.id.txt_price);
        detailText = (TextView) rootView.findViewById(R.id.txt_tequan_desc);

        this.rootView = rootView;

        this.activity = activity;
    }

    @Override
    @SuppressWarnings("ResourceType")
    public void bind(HomeItem item) {
        // Data must be a RechargePrivilegeCardModel, as set for TYPE_PRIVILEGE_CARD rows.
        RechargePrivilegeCardModel m = (RechargePrivilegeCardModel) item.getData();

        // Stays -1 when the model's type is neither week nor month card. The background is then
        // left unchanged, and -1 is what the click listener receives.
        int cardType = -1;

        switch (m.getType()) {
            case PrivilegeCardTypeConstant.WEEK_CARD: // 周卡
                background.setBackgroundResource(R.mipmap.week_bg);
                cardType = CreateOrderProTypeConstant.ZHOUKA;
                break;
            case PrivilegeCardTypeConstant.MONTH_CARD: // 月卡
                background.setBackgroundResource(R.mipmap.month_bg);
                cardType = CreateOrderProTypeConstant.YUEKA;
                break;
        }

        // All text views are set on every bind, so no text from a recycled card is left behind.
        cardNameText.setText(m.getTitle());
        tipText.setText(m.getSub_title());
        douText.setText("立得" + AmountFormatter.format(m.getBean_count()) + "豆");
        benefitText.setText(m.getDesc());
        priceText.setText("￥" + AmountFormatter.format(m.getPrice()));
        detailText.setText(m.getDetail_info());

        // Replaced on every bind, so a recycled card acts on the model it now shows.
        this.rootView.setOnClickListener(new PrivilegeCardClickListener(this, m, cardType));
    }

}
