/*
 * Row holder for one win record in the room list: ButterKnife fills the avatar, name and time
 * views in the constructor, and bind copies the user picture, user name and award time of a
 * RoomDetailModel.Award into them.
 */
package cn.fendedex.jiawawa.activity.room.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.vo.model.room.RoomDetailModel;

import com.facebook.drawee.view.SimpleDraweeView;

public class JiluViewHolder extends MyRecyclerViewHolder {

    @Bind(R.id.img)
    SimpleDraweeView sdvImg;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.time)
    TextView time;

    public JiluViewHolder(View itemView) {
        super(itemView);
        // This must run before bind, because bind reads all three injected fields.
        ButterKnife.bind(this, itemView);
    }
    @Override
    public void bind(HomeItem item) {
        // The data is cast without a check, so every item of this row type must carry an Award; a
        // null value fails at the user_pic read.
        RoomDetailModel.Award model = (RoomDetailModel.Award) item.getData();

        // A missing picture is passed as an empty string rather than null.
        if (model.user_pic != null) {
            sdvImg.setImageURI(model.user_pic);
        } else {
            sdvImg.setImageURI("");
        }

        name.setText(model.user_name);
        time.setText(model.award_time);
    }
}
