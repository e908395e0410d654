/*
 * Binds the home list's title row, whose payload is a count of free privileges. A positive count
 * shows a tappable message that opens the privilege screen; zero or less hides it.
 */
package cn.fendedex.jiawawa.activity.adapter;

import android.view.View;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;

public class HomeMyRecyclerViewTitleViewHolder extends MyRecyclerViewHolder {
    public TextView countText;

    BaseActivity activity;

    public HomeMyRecyclerViewTitleViewHolder(View view, BaseActivity activity) {
        super(view);
        this.activity = activity;
        countText = (TextView) view.findViewById(R.id.txt_tequan_count);
    }

    @Override
    public void bind(HomeItem item) {
        // The payload must be an Integer; the cast unboxes it, so a null payload fails here.
        int count = (int) item.getData();

        if (count > 0) {
            countText.setVisibility(View.VISIBLE);
            countText.setText("你有" + count + "次免费特权哦，爆肝吧！少年！");
            countText.setOnClickListener(new PrivilegeClickListener(this));
        } else {
            countText.setVisibility(View.GONE);
        }
    }
}
