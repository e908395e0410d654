/*
 * Row holding a single button that is looked up once in the constructor. The row ignores the
 * item's data, and on each bind it attaches a PrivilegeEmptyClickListener carrying this holder to
 * that button.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.view.View;
import android.widget.Button;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;

public class MyPrivilegeEmtpyViewHolder extends MyRecyclerViewHolder {
    BaseActivity activity;
    private Button btnGo;
    public MyPrivilegeEmtpyViewHolder(View itemView, BaseActivity activity) {
        super(itemView);
        this.activity = activity;
        btnGo = (Button)itemView.findViewById(R.id.btn_go);
    }

    @Override
    public void bind(HomeItem homeItem) {
        btnGo.setOnClickListener(new PrivilegeEmptyClickListener(this));
    }
}
