/*
 * Binds FailedDialog's notice text and replay button from its layout and attaches the replay and
 * cancel click listeners. findRequiredView fails if an id is absent, and castView casts the view
 * to the field's type.
 */
package cn.fendedex.jiawawa.activity.room.dialog;

import android.view.View;

import butterknife.ButterKnife;

import cn.fendedex.jiawawa.R;

public class FailedDialog$$ViewBinder<T extends FailedDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        target.tv_notice = finder.castView(finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'"), R.id.tv_notice, "field 'tv_notice'");
        view = finder.findRequiredView(source, R.id.replay, "field 'btn_replay' and method 'onClick_replay'");
        target.btn_replay = finder.castView(view, R.id.replay, "field 'btn_replay'");
        // The replay view is both stored in a field and given a listener, so one lookup serves
        // both.
        view.setOnClickListener(new ReplayClickListener(this, target));
        view = finder.findRequiredView(source, R.id.cancel, "method 'onClick_cancel'");
        // Cancel is only wired to a listener and never kept in a field, so unbind has nothing to
        // clear for it.
        view.setOnClickListener(new CancelClickListener(this, target));
    }

    /**
     * Only the two fields are cleared; the click listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.tv_notice = null;
        target.btn_replay = null;
    }
}
