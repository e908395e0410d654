/*
 * Shows one prize the user may ship, with its picture, name and a selection mark. bind casts the
 * item's data to ApplyExchangeDoll and loads the image through Fresco's SimpleDraweeView. It shows
 * or hides the mark from isSelect and attaches an ApplyDollClickListener carrying this holder and
 * the doll.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.activity.user.ApplyDeliveryActivity;
import cn.fendedex.jiawawa.vo.model.user.ApplyExchangeDoll;

import com.facebook.drawee.view.SimpleDraweeView;

public class ApplyHeadViewHolder extends MyRecyclerViewHolder {
    public ImageView imgSelectTag;
    public SimpleDraweeView imgDoll;
    public TextView txtName;
    public View rootView;
    public ApplyDeliveryActivity activity;

    public ApplyHeadViewHolder(View itemView, ApplyDeliveryActivity activity) {
        super(itemView);
        imgSelectTag = (ImageView) itemView.findViewById(R.id.img_select_tag);
        imgDoll = (SimpleDraweeView) itemView.findViewById(R.id.img_doll);
        txtName = (TextView) itemView.findViewById(R.id.txt_name);
        this.rootView = itemView;
        this.activity = activity;
    }

    @Override
    public void bind(HomeItem homeItem) {
        ApplyExchangeDoll doll = (ApplyExchangeDoll) homeItem.getData();
        // An image is loaded only for a non-empty URL; otherwise the view is cleared.
        if (doll.getPrize_img() != null && !doll.getPrize_img().equals("")) {
            imgDoll.setImageURI(Uri.parse(doll.getPrize_img()));
        } else {
            imgDoll.setImageURI((Uri) null);
        }
        txtName.setText(doll.getName());
        // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift when
        // the selection toggles.
        if (doll.isSelect()) {
            imgSelectTag.setVisibility(View.VISIBLE);
        } else {
            imgSelectTag.setVisibility(View.INVISIBLE);
        }

        // A new listener per bind keeps the click tied to the doll now shown, since holders are
        // recycled between positions.
        rootView.setOnClickListener(new ApplyDollClickListener(this, doll));
    }
}
