/*
 * Shows one doll room on the home grid. Binding reads a DollModel from the item and loads its
 * picture. It sets a status label and coloured dot, and shows the name and a per-play price. It
 * then attaches a click listener that opens the room. The holder also keeps the hosting activity,
 * which that listener uses to start the room screen.
 */
package cn.fendedex.jiawawa.activity.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.vo.constant.RoomStatus;
import cn.fendedex.jiawawa.vo.model.DollModel;

import com.facebook.drawee.view.SimpleDraweeView;

public class HomeMyRecyclerViewDollViewHolder extends MyRecyclerViewHolder {
    public View rootView;

    public SimpleDraweeView giftImage;

    public ImageView roomStatusImage;

    public TextView roomStatusText;

    public TextView roomNameText;

    public TextView priceText;

    public BaseActivity activity;

    public HomeMyRecyclerViewDollViewHolder(View view, BaseActivity activity) {
        super(view);
        this.rootView = view;
        giftImage = (SimpleDraweeView) view.findViewById(R.id.img_gift);
        roomStatusImage = (ImageView) view.findViewById(R.id.img_room_status);
        roomStatusText = (TextView) view.findViewById(R.id.txt_room_status);
        roomNameText = (TextView) view.findViewById(R.id.txt_room_name);
        priceText = (TextView) view.findViewById(R.id.txt_price);
        this.activity = activity;
    }

    @Override
    public void bind(HomeItem item) {
        // The payload must be a DollModel; any other payload fails this cast.
        DollModel doll = (DollModel) item.getData();
        // An empty picture URL clears whatever image the recycled view showed before.
        if (doll.getPic() != null && !doll.getPic().equals("")) {
            giftImage.setImageURI(Uri.parse(doll.getPic()));
        } else {
            giftImage.setImageURI((Uri) null);
        }

        switch (doll.getStatus()) {
            case RoomStatus.ROOM_FREE:
                roomStatusText.setText("有空闲");
                roomStatusImage.setBackgroundResource(R.drawable.lvse_shixin_yuan);
                break;
            case RoomStatus.ROOM_GAMING:
                roomStatusText.setText("游戏中");
                roomStatusImage.setBackgroundResource(R.drawable.lanse_shixin_yuan);
                break;
            case RoomStatus.ROOM_BUHUO:
                roomStatusText.setText("补货中");
                roomStatusImage.setBackgroundResource(R.drawable.fense_shixin_yuan);
                break;
        }
        roomNameText.setText(doll.getName());
        // The bet price is followed by the 豆/次 suffix, so a price of 20 shows as 20豆/次.
        priceText.setText(doll.getBet_price() + "豆/次");
        // A new listener on every bind ties the tap to the doll shown now, not to one from an
        // earlier binding of this recycled view.
        rootView.setOnClickListener(new DollClickListener(this, doll));
    }

}
