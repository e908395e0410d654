/*
 * Shows a list of won play records, one row layout per record, with the room image, the room name
 * and the formatted result time. onCreateViewHolder inflates and wires each row, and
 * onBindViewHolder fills it from the record at that position. Each bind also sets a fresh click
 * listener that carries the row's record. The adapter reads the list given to its constructor
 * directly, so the owner must notify it after changing that list.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.util.DateUtil;
import cn.fendedex.jiawawa.vo.model.user.PlayRecordModel;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MywinningsRecyclerAdapter extends RecyclerView.Adapter {

    private List<PlayRecordModel> records;
    private LayoutInflater inflater;
    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds WinningsViewHolder.
        bindWinningsViewHolder((WinningsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWinningsViewHolder(parent, viewType);
    }

    public MywinningsRecyclerAdapter(Context context, List<PlayRecordModel> records) {
        this.context = context;
        this.records = records;
        inflater = LayoutInflater.from(context);
    }

    public WinningsViewHolder createWinningsViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View view = inflater.inflate(R.layout.item_my_winning, parent, false);
        WinningsViewHolder winningsViewHolder = new WinningsViewHolder(view);
        winningsViewHolder.image = (SimpleDraweeView) view.findViewById(R.id.img_gift);
        winningsViewHolder.nameText = (TextView) view.findViewById(R.id.txt_doll_name);
        winningsViewHolder.timeText = (TextView) view.findViewById(R.id.txt_winning_time);
        winningsViewHolder.root = view;
        return winningsViewHolder;

    }

    public void bindWinningsViewHolder(WinningsViewHolder winningsViewHolder, int position) {
        PlayRecordModel playRecordModel = records.get(position);
        // The image is set only for a non-empty URL; a row with no URL is cleared.
        if (playRecordModel.getRoom_image_url() != null && !playRecordModel.getRoom_image_url().equals("")) {
            Uri uri = Uri.parse(playRecordModel.getRoom_image_url());
            winningsViewHolder.image.setImageURI(uri);
        } else {
            // Holders are reused, so clearing the image stops a row without a URL from showing the
            // image of the record bound before it.
            winningsViewHolder.image.setImageURI((Uri) null);
        }
        winningsViewHolder.nameText.setText(playRecordModel.getRoom_name());
        winningsViewHolder.timeText.setText(DateUtil.formatTime(playRecordModel.getResult_time()));
        // A new listener on each bind ties the click to this position's record rather than to
        // whatever the holder showed earlier.
        winningsViewHolder.root.setOnClickListener(new WinningsDetailClickListener(this, playRecordModel));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Its fields are filled by createWinningsViewHolder, not by this constructor, so a holder made
     * any other way would have them null.
     */
    public static class WinningsViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView nameText;
        TextView timeText;
        View root;

        public WinningsViewHolder(View itemView) {
            super(itemView);
        }

    }

}
