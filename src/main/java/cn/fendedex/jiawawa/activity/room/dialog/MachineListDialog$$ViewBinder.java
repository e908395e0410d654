/*
 * Binds MachineListDialog's free and online count labels and its RecyclerView, then attaches the
 * close listener. A missing id makes findRequiredView fail, and castView gives each view its
 * field's type.
 */
package cn.fendedex.jiawawa.activity.room.dialog;

import android.view.View;

import butterknife.ButterKnife;

import cn.fendedex.jiawawa.R;

public class MachineListDialog$$ViewBinder<T extends MachineListDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        target.tv_free = finder.castView(finder.findRequiredView(source, R.id.tv_free, "field 'tv_free'"), R.id.tv_free, "field 'tv_free'");
        target.tv_online = finder.castView(finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'"), R.id.tv_online, "field 'tv_online'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        // The close view is not stored in a field; its only use is the click listener set on the
        // next line.
        view = finder.findRequiredView(source, R.id.tv_close, "method 'onClick_close'");
        view.setOnClickListener(new MachineListCloseListener(this, target));
    }

    /**
     * Clears the three bound fields but leaves the close listener attached.
     */
    @Override public void unbind(T target) {
        target.tv_free = null;
        target.tv_online = null;
        target.recyclerView = null;
    }
}
