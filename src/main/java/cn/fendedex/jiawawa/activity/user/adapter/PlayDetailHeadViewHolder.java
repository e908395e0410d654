/*
 * Binds the header of a play detail: the doll image when a URL is present, the room name, and a
 * coloured result line with its time for the two known result codes.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.util.DateUtil;
import cn.fendedex.jiawawa.vo.model.user.PlayDetailModel;

import com.facebook.drawee.view.SimpleDraweeView;

public class PlayDetailHeadViewHolder extends MyRecyclerViewHolder {

    //娃娃图片
    public SimpleDraweeView dollImage;
    //娃娃名称
    public TextView nameText;
    //游戏时间
    public TextView timeText;
    //游戏结果
    public TextView resultText;

    public PlayDetailHeadViewHolder(View itemView) {
        super(itemView);
        dollImage = (SimpleDraweeView) itemView.findViewById(R.id.img_doll);
        nameText = (TextView) itemView.findViewById(R.id.txt_name);
        timeText = (TextView) itemView.findViewById(R.id.txt_time);
        resultText = (TextView) itemView.findViewById(R.id.txt_result);


    }


    @Override
    public void bind(HomeItem homeItem) {
        PlayDetailModel playDetailModel = (PlayDetailModel) homeItem.getData();

        // A null or empty URL leaves the image view untouched.
        if (playDetailModel.getRoom_image_url() != null && !playDetailModel.getRoom_image_url().equals("")) {
            Uri uri = Uri.parse(playDetailModel.getRoom_image_url());
            dollImage.setImageURI(uri);
        }
        nameText.setText(playDetailModel.getRoom_name());


        //0=失败  1成功
        switch (playDetailModel.getResult()) {
            // Result 0 shows grey text and result 1 orange, both opaque ARGB colours. Any other
            // value sets neither the result nor the time, so both keep their text from the layout
            // or from an earlier bind.
            case 0:
                resultText.setTextColor(0xff999999);
                resultText.setText("抓娃娃失败");
                timeText.setText(DateUtil.formatTime(playDetailModel.getResult_time()));
                break;
            case 1:
                resultText.setTextColor(0xffff9900);
                resultText.setText("抓娃娃成功");
                timeText.setText(DateUtil.formatTime(playDetailModel.getResult_time()));

                break;
            default:
                break;
        }
    }
}
