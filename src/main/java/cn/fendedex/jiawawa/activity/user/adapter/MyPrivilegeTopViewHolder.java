/*
 * Shows the header of the privilege screen: the total number of privileges and how many are still
 * unused, both read from a MyPrivilegeModel item.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.view.View;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.vo.model.user.MyPrivilegeModel;

public class MyPrivilegeTopViewHolder extends MyRecyclerViewHolder {

    private BaseActivity activity;

    private TextView totalTimesText;
    private TextView waitTimesText;

    public MyPrivilegeTopViewHolder(View itemView, BaseActivity activity) {
        super(itemView);
        this.activity = activity;
        totalTimesText = (TextView) itemView.findViewById(R.id.txt_total_times);
        waitTimesText = (TextView) itemView.findViewById(R.id.txt_wait_times);
    }

    @Override
    public void bind(HomeItem homeItem) {
        // The item's data must be a MyPrivilegeModel, or the cast throws ClassCastException.
        MyPrivilegeModel myPrivilegeModel = (MyPrivilegeModel) homeItem.getData();

        // With a total of 5 this reads "5次特权"; the string concatenation also means setText gets
        // text rather than an int resource id.
        totalTimesText.setText(myPrivilegeModel.getTotal_times() + "次特权");

        // With 2 left to use it reads "待使用:2次".
        waitTimesText.setText("待使用:" + myPrivilegeModel.getWait_user_times() + "次");
    }
}
