/*
 * Feeds a RecyclerView with one row per machine in a room. Each row shows one shared image, a
 * status label with a coloured dot, and a click listener that opens that machine's room. The list
 * given to the constructor is kept by reference, so its current size drives getItemCount and its
 * entries are read at bind time.
 */
package cn.fendedex.jiawawa.activity.room.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.vo.model.room.MachineListModel;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class MachineListAdapter extends RecyclerView.Adapter {
    /**
     * Left package-visible because MachineClickListener starts the room screen from this activity
     * and then finishes it.
     */
    Activity activity;

    String imageUrl;

    List<MachineListModel.Machine> machines = new ArrayList<>();
    private LayoutInflater inflater;
    public MachineListAdapter(Activity act, String imageUrl, List<MachineListModel.Machine> machines) {
        activity = act;
        inflater = LayoutInflater.from(activity);
        this.imageUrl = imageUrl;
        this.machines = machines;
    }

    public MachineViewHolder createMachineViewHolder(ViewGroup parent, int viewType) {
        return new MachineViewHolder(inflater.inflate(R.layout.item_room_machine, parent, false));
    }

    public void bindMachineViewHolder(MachineViewHolder holder, int position) {
        MachineListModel.Machine model = machines.get(position);

        // Every row gets the single adapter-wide imageUrl rather than a picture for each machine;
        // null is replaced by an empty string before parsing.
        holder.img.setImageURI(Uri.parse(imageUrl == null ? "" : imageUrl));

        // Status 1, 2 and 3 map to the labels for idle, in play and restocking, each with its own
        // dot drawable; for example, status 2 sets "游戏中" and the lanse dot.
        switch (model.status) {
            case 1:
                holder.tvStatus.setText("有空闲");
                holder.vStatus.setBackgroundResource(R.drawable.lvse_shixin_yuan);
                break;
            case 2:
                holder.tvStatus.setText("游戏中");
                holder.vStatus.setBackgroundResource(R.drawable.lanse_shixin_yuan);
                break;
            case 3:
                holder.tvStatus.setText("补货中");
                holder.vStatus.setBackgroundResource(R.drawable.fense_shixin_yuan);
                break;
        }

        // A new listener is attached on each bind, so a recycled row opens the machine now at its
        // position, not the one it showed before.
        holder.layout_root.setOnClickListener(new MachineClickListener(this, model));
    }

    @Override
    public int getItemCount() {
        return machines.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int i) {
        return createMachineViewHolder(group, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindMachineViewHolder((MachineViewHolder) viewHolder, i);
    }

    public class MachineViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img)
        SimpleDraweeView img;
        @Bind(R.id.layout_root)
        View layout_root;
        @Bind(R.id.v_status)
        View vStatus;
        @Bind(R.id.tv_status)
        TextView tvStatus;

        public MachineViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
