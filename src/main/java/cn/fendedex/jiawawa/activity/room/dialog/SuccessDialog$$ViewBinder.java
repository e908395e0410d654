/*
 * Attaches the share, check and cancel click listeners for SuccessDialog and binds no fields. Each
 * id must exist in the layout, or findRequiredView fails during bind.
 */
package cn.fendedex.jiawawa.activity.room.dialog;

import android.view.View;

import butterknife.ButterKnife;

import cn.fendedex.jiawawa.R;

public class SuccessDialog$$ViewBinder<T extends SuccessDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.share, "method 'onClick_share'");
        view.setOnClickListener(new SuccessShareClickListener(this, target));
        view = finder.findRequiredView(source, R.id.check, "method 'onClick_check'");
        view.setOnClickListener(new SuccessCheckClickListener(this, target));
        view = finder.findRequiredView(source, R.id.cancel, "method 'onClick_cancel'");
        view.setOnClickListener(new SuccessCancelClickListener(this, target));
    }

    /**
     * Left empty because bind assigns no fields to the target.
     */
    @Override public void unbind(T target) {
    }
}
