/*
 * Toggles one doll in an exchange request and keeps three things in step: the doll's select flag,
 * its tick image and the activity's selection.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.view.View;

import cn.fendedex.base.AppContext;
import cn.fendedex.jiawawa.vo.model.user.ApplyExchangeDoll;

class ApplyDollClickListener implements View.OnClickListener {
    final ApplyHeadViewHolder holder;
    final ApplyExchangeDoll doll;

    ApplyDollClickListener(ApplyHeadViewHolder holder, ApplyExchangeDoll doll) {
        this.holder = holder;
        this.doll = doll;

    }

    @Override
    public void onClick(View v) {

        if (doll.isSelect()) {
            // A doll cannot be deselected while it is the only selected record: with one id
            // selected, a tap only shows a toast and the doll stays ticked.
            if(this.holder.activity.selectedRecordIds.size()>1) {
                doll.setSelect(false);
                // INVISIBLE rather than GONE keeps the tick's space, so the row does not shift.
                this.holder.imgSelectTag.setVisibility(View.INVISIBLE);
                this.holder.activity.toggleDoll(doll);
            } else {
                AppContext.showToast("最少要选择一项哦");
            }
        } else {
            doll.setSelect(true);
            this.holder.imgSelectTag.setVisibility(View.VISIBLE);
            this.holder.activity.toggleDoll(doll);
        }
    }
}
