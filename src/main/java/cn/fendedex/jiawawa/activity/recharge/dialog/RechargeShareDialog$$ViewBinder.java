/*
 * Wires RechargeShareDialog's close view and its two share views to its click methods through
 * ButterKnife. bind looks up each view by id, requiring it to exist, and gives it a listener that
 * calls the matching method. unbind does nothing, so the listeners stay on the views.
 */
package cn.fendedex.jiawawa.activity.recharge.dialog;

import android.view.View;

import butterknife.ButterKnife;

import cn.fendedex.jiawawa.R;

public class RechargeShareDialog$$ViewBinder<T extends RechargeShareDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick_title'");
    view.setOnClickListener(new ShareTitleClickListener(this, target));
    view = finder.findRequiredView(source, R.id.pyq, "method 'onClick_pyq'");
    view.setOnClickListener(new SharePyqClickListener(this, target));
    view = finder.findRequiredView(source, R.id.wx, "method 'onClick_wx'");
    view.setOnClickListener(new ShareWxClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
