/*
 * Binds the top row of the recharge list: it shows the user's current bean count, and shows or
 * hides a second text view according to the activity's showTipTag flag.
 */
package cn.fendedex.jiawawa.activity.recharge.adapter;

import android.view.View;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.activity.recharge.RechargeListActivity;

/**
 * 充值页面最顶端显示当前开心豆数量
 */
public class RechargeTopViewHolder extends MyRecyclerViewHolder {

    private TextView douText;
    private TextView fromJiadouText;

    private RechargeListActivity activity;

    public RechargeTopViewHolder(View rootView, RechargeListActivity activity) {
        super(rootView);
        this.activity = activity;

        this.douText = (TextView) rootView.findViewById(R.id.txt_dou);
        this.fromJiadouText = (TextView) rootView.findViewById(R.id.txt_from_jiadou);
    }

    @Override
    public void bind(HomeItem item) {
        // Data must be the Integer stored by addBeanCount; a null would fail when unboxed.
        int beanCount = (Integer) item.getData();

        douText.setText("" + beanCount);

        // The flag is read at each bind rather than at construction, and the view is set to
        // VISIBLE or GONE either way so a recycled row follows the current value.
        if (this.activity.showTipTag) {
            fromJiadouText.setVisibility(View.VISIBLE);
        } else {
            fromJiadouText.setVisibility(View.GONE);
        }
    }
}
