/*
 * Binds the link row at the foot of the recharge list. It shows the TextLinkModel title on a text
 * view and attaches a TextLinkClickListener carrying this holder and the model.
 */
package cn.fendedex.jiawawa.activity.recharge.adapter;

import android.view.View;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.vo.model.recharge.TextLinkModel;

/**
 * 文字链接Button
 */
public class RechargeTextLinkViewHolder extends MyRecyclerViewHolder {

    public TextView linkText;

    public BaseActivity activity;

    public RechargeTextLinkViewHolder(View rootView, BaseActivity activity) {
        super(rootView);
        this.linkText = (TextView) rootView.findViewById(R.id.btn_text_url);
        this.activity = activity;
    }

    @Override
    public void bind(HomeItem item) {

        TextLinkModel m = (TextLinkModel) item.getData();

        this.linkText.setText(m.getTitle());
        // The listener sits on the text view, not on the whole row, so only taps on the text
        // react.
        this.linkText.setOnClickListener(new TextLinkClickListener(this, m));
    }
}
