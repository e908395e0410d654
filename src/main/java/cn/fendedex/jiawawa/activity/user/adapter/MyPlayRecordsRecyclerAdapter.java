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

/**
 * Plain list of all play records, one item_play_record row per PlayRecordModel: image, room name,
 * result and time. A row tap opens the round's detail.
 */
public class MyPlayRecordsRecyclerAdapter extends RecyclerView.Adapter {

    private List<PlayRecordModel> records;
    private LayoutInflater inflater;
    Context context;

    /**
     * The list is kept by reference, so later changes to it show only after a notify call on this
     * adapter.
     */
    public MyPlayRecordsRecyclerAdapter(Context context, List<PlayRecordModel> records) {
        this.context = context;
        this.records = records;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_play_record, parent, false);
        PlayRecordViewHolder holder = new PlayRecordViewHolder(view);
        holder.image = (SimpleDraweeView) view.findViewById(R.id.img_doll);
        holder.nameText = (TextView) view.findViewById(R.id.txt_name);
        holder.resultText = (TextView) view.findViewById(R.id.txt_result);
        holder.timeText = (TextView) view.findViewById(R.id.txt_time);
        holder.root = view;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlayRecordViewHolder holder = (PlayRecordViewHolder) viewHolder;
        PlayRecordModel model = records.get(position);
        // A record without an image clears the row, so a recycled row does not keep the image of
        // the record it showed before.
        if (model.getRoom_image_url() != null && !model.getRoom_image_url().equals("")) {
            holder.image.setImageURI(Uri.parse(model.getRoom_image_url()));
        } else {
            holder.image.setImageURI((Uri) null);
        }
        holder.nameText.setText(model.getRoom_name());
        //0=失败  1成功
        if (model.getResult() == 1) {
            holder.resultText.setTextColor(0xffff9900);
            holder.resultText.setText("抓娃娃成功");
        } else {
            holder.resultText.setTextColor(0xff999999);
            holder.resultText.setText("抓娃娃失败");
        }
        holder.timeText.setText(DateUtil.formatTime(model.getResult_time()));
        // A new listener on each bind, so a click always refers to the record now shown in the row.
        holder.root.setOnClickListener(new PlayRecordClickListener(this, model));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static class PlayRecordViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView nameText;
        TextView resultText;
        TextView timeText;
        View root;

        public PlayRecordViewHolder(View itemView) {
            super(itemView);
        }
    }
}
