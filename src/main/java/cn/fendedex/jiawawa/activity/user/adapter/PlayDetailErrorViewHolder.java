/*
 * Binds the failed-game row of a play detail: it shows the game id and hooks the complaint button
 * to PlayDetailErrorClickListener, which gets this holder and, through it, the activity.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.vo.model.user.PlayDetailModel;

public class PlayDetailErrorViewHolder extends MyRecyclerViewHolder {

    //投诉按钮
    public Button complaintButton;

    public TextView gameNoText;


    BaseActivity activity;

    public PlayDetailErrorViewHolder(View itemView, BaseActivity activity) {
        super(itemView);
        complaintButton = (Button) itemView.findViewById(R.id.btn_tousu);
        gameNoText = (TextView) itemView.findViewById(R.id.txt_game_no);
        this.activity = activity;
    }

    @Override
    public void bind(HomeItem homeItem) {
        PlayDetailModel playDetailModel = (PlayDetailModel) homeItem.getData();

        // Appending an empty string turns the id into text, so the CharSequence setText is used
        // and not the one that takes an int resource id.
        this.gameNoText.setText(playDetailModel.getId() + "");

        complaintButton.setOnClickListener(new PlayDetailErrorClickListener(this));
    }


}
