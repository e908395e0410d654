/*
 * Shows one privilege card: its icon, name, remaining days, details, usage text and an action
 * button. bind casts the item's data to PrivilegeCardModel, loads the icon with a fallback
 * background, fills the four texts and styles the button by status. Only status 1 attaches a
 * PrivilegeOptClickListener, which carries this holder and the model.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.vo.model.user.PrivilegeCardModel;

import com.facebook.drawee.view.SimpleDraweeView;

public class MyPrivilegeItemViewHolder extends MyRecyclerViewHolder {
    BaseActivity activity;
    private SimpleDraweeView imgIcon;
    private TextView txtName;
    private TextView txtDayCount;
    private TextView txtDesc;
    private TextView txtPrivilegeTimes;
    private Button btnOpt;
    public MyPrivilegeItemViewHolder(View itemView, BaseActivity activity) {
        super(itemView);
        this.activity = activity;
        imgIcon = (SimpleDraweeView)itemView.findViewById(R.id.img_icon);
        txtName = (TextView)itemView.findViewById(R.id.txt_name);
        txtDayCount = (TextView)itemView.findViewById(R.id.txt_day_count);
        txtDesc = (TextView)itemView.findViewById(R.id.txt_desc);
        txtPrivilegeTimes = (TextView)itemView.findViewById(R.id.txt_privilege_times);
        btnOpt = (Button)itemView.findViewById(R.id.btn_opt);
    }

    @Override
    public void bind(HomeItem homeItem) {
        PrivilegeCardModel model = (PrivilegeCardModel) homeItem.getData();
        // Without a picture URL, types 1 and 2 fall back to a bundled background, and any other
        // type shows none.
        if (model.getPic() != null && !model.getPic().equals("")) {
            imgIcon.setImageURI(model.getPic());
        } else {
            // Clearing the image first stops a recycled row from keeping the previous card's
            // picture.
            imgIcon.setImageURI((String) null);
            switch (model.getType()) {
                case 1: imgIcon.setBackgroundResource(R.mipmap.zhouka);break;
                case 2: imgIcon.setBackgroundResource(R.mipmap.yueka);break;
                // Resource id 0 removes any background a recycled row kept from an earlier card.
                default: imgIcon.setBackgroundResource(0);break;
            }
        }
        txtName.setText(model.getName());
        txtDayCount.setText(model.getLeft_days());
        txtDesc.setText(model.getDetail_info());
        txtPrivilegeTimes.setText(model.getDesc());

        // Status 0 is not started and 2 is already claimed, both shown grey with no listener; only
        // 1 can be claimed.
        switch (model.getStatus()) {
            case 0:
                btnOpt.setText("未开始");
                btnOpt.setBackgroundResource(R.drawable.banyuan_jianbian_huise_bg);
                btnOpt.setTextColor(0xFF999999);
                // Clearing the listener matters because a recycled row may still hold the claim
                // listener from an earlier status-1 card.
                btnOpt.setOnClickListener(null);
                break;
            case 1:
                btnOpt.setText("领取");
                btnOpt.setBackgroundResource(R.drawable.banyuan_huangse_jianbian);
                btnOpt.setTextColor(0xFFFFFFFF);
                // The model is captured per bind, so a claim refers to the card currently shown.
                btnOpt.setOnClickListener(new PrivilegeOptClickListener(this, model));
                break;
            // Status 2 is styled like status 0. A status outside 0 to 2 matches no case and keeps
            // the button's text, colours and listener from its previous bind.
            case 2:
                btnOpt.setText("已领取");
                btnOpt.setBackgroundResource(R.drawable.banyuan_jianbian_huise_bg);
                btnOpt.setTextColor(0xFF999999);
                btnOpt.setOnClickListener(null);
                break;
        }

    }
}
