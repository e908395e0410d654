/*
 * Shows the free and online machine counts from a MachineListModel and lists its machines in a
 * horizontal RecyclerView. The adapter receives the activity, the image URL and
 * model.machine_list. onCreate must bind the views before they are filled, and the close view
 * simply dismisses the dialog.
 */
package cn.fendedex.jiawawa.activity.room.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.room.adapter.MachineListAdapter;
import cn.fendedex.jiawawa.vo.model.room.MachineListModel;

public class MachineListDialog extends AlertDialog {
    @Bind(R.id.tv_free)
    TextView tv_free;
    @Bind(R.id.tv_online)
    TextView tv_online;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    Activity activity;
    String imageUrl;
    MachineListModel model;

    /**
     * model must be non-null, because onCreate reads its counts and list without a check.
     */
    public MachineListDialog(Activity activity, String imageUrl, MachineListModel model) {
        super(activity, R.style.MyAlertDialog);
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.model = model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_machine_list);
        getWindow().setDimAmount(0.5f);
        ButterKnife.bind(this);

        // The newlines stack the label one character per line. With a free count of 3, the text
        // reads vertically as the two label characters, then 3, then the unit character.
        tv_free.setText("空\n闲\n" + model.free_count + "\n台");
        tv_online.setText("同\n款\n" + model.online_count + "\n台");

        // imageUrl is handed to the adapter together with the machine list.
        MachineListAdapter adapter = new MachineListAdapter(activity, imageUrl, model.machine_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // A horizontal orientation makes the machines scroll sideways instead of in the default
        // vertical list.
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.tv_close)
    public void onClick_close() {
        dismiss();
    }
}
