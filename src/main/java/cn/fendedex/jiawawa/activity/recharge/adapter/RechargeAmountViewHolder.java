/*
 * Binds one denomination row of the recharge grid. It shows the bean amount and price, plus a
 * promotion tag and blue benefit text for promoted denominations, or grey benefit text when
 * free_times is positive. It also sets a tap handler that creates an order for that denomination.
 */
package cn.fendedex.jiawawa.activity.recharge.adapter;

import android.view.View;
import android.widget.TextView;

import cn.fendedex.base.util.AmountFormatter;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.vo.model.recharge.RechargeModel;

/**
 * 面值列表项
 */
public class RechargeAmountViewHolder extends MyRecyclerViewHolder {

    public TextView beanCountText;
    public TextView benefitText;   //  tequan
    public TextView priceText;
    public TextView scTagText;  //优惠角标

    public View itemView;

    /**
     * Handed on to CreateOrderClickListener, and from there to the order callback.
     */
    BaseActivity activity;

    @SuppressWarnings("ResourceType")
    public RechargeAmountViewHolder(View itemView, BaseActivity activity) {
        super(itemView);
        this.itemView = itemView;
        this.beanCountText = (TextView) this.itemView.findViewById(R.id.txt_dou);
        this.benefitText = (TextView) this.itemView.findViewById(R.id.txt_tequan);
        this.priceText = (TextView) this.itemView.findViewById(R.id.txt_price);
        this.scTagText = (TextView) this.itemView.findViewById(R.id.txt_sc_tag);

        this.activity = activity;
    }

    /**
     * Data must be a RechargeModel, which holds for TYPE_AMOUNT rows. Holders are recycled, so
     * each branch below sets the visibility of both the tag and the benefit text, leaving no state
     * from an earlier row.
     */
    @Override
    @SuppressWarnings("ResourceType")
    public void bind(HomeItem item) {

        // 面值
        RechargeModel m = (RechargeModel) item.getData();

        // 设置开心豆数量
        beanCountText.setText(AmountFormatter.format(m.getBean_count()) + "豆");


        // 促销
        if (m.is_sc()) {
            benefitText.setTextColor(0xff00b0ff);

            //设置促销角标
            scTagText.setVisibility(View.VISIBLE);
            scTagText.setText(m.getSc_title());

            benefitText.setText(m.getDesc());
            benefitText.setVisibility(View.VISIBLE);

        } else {
            scTagText.setVisibility(View.GONE);

            // Without a promotion, the description appears only when free_times is positive, and
            // in grey.
            if (m.getFree_times() > 0) {
                benefitText.setTextColor(0xff999999);
                benefitText.setText(m.getDesc());
                benefitText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the text's space in the item layout.
                benefitText.setVisibility(View.INVISIBLE);
            }

        }
        priceText.setText("￥" + AmountFormatter.format(m.getPrice()));

        // A new listener is set on every bind, so a recycled row always orders the denomination it
        // currently shows.
        itemView.setOnClickListener(new CreateOrderClickListener(this, m));
    }

}
