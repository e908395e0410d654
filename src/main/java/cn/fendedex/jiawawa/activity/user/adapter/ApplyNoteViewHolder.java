/*
 * Holds the free-text note field of the delivery form. On each bind it publishes that EditText to
 * the activity as remarkEdit.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.view.View;
import android.widget.EditText;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.activity.user.ApplyDeliveryActivity;

public class ApplyNoteViewHolder extends MyRecyclerViewHolder {
    public EditText edtNote;
    public ApplyDeliveryActivity activity;
    public ApplyNoteViewHolder(View itemView, ApplyDeliveryActivity activity) {
        super(itemView);
        edtNote = (EditText)itemView.findViewById(R.id.edt_note);
        this.activity = activity;
    }

    @Override
    public void bind(HomeItem homeItem) {
        String remark = (String)homeItem.getData();
        // A null or empty remark keeps whatever hint the layout gives; otherwise the item's string
        // becomes the hint, not the text.
        if (remark != null && !remark.equals("")) {
            edtNote.setHint(remark);
        }
        activity.remarkEdit = edtNote;
    }
}
