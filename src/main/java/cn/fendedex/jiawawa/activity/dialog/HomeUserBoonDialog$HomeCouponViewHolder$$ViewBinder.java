/*
 * Fills a coupon row holder's five view fields from its item layout and clears them again.
 * ButterKnife.bind in the holder constructor finds this class by its name, so the class name must
 * match the holder class.
 */
package cn.fendedex.jiawawa.activity.dialog;

import android.view.View;

import butterknife.ButterKnife;

import cn.fendedex.jiawawa.R;

public class HomeUserBoonDialog$HomeCouponViewHolder$$ViewBinder<T extends HomeUserBoonDialog.HomeCouponViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is first looked up by id in source, then cast to the field's declared type.
   * findRequiredView fails with the quoted field description if the layout lacks that id.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
  }

  /**
   * Nulls the same five fields that bind sets, so the holder stops referencing the views.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.name = null;
    target.time = null;
    target.desc = null;
    target.btn = null;
  }
}
