/*
 * Connects UserCenterActivity's views to its fields and click handlers. bind looks up each
 * required view by id in source, casts it into the matching field where one exists, and attaches a
 * listener built from this binder and the target. Seven views get a field; btn_cz, cb_music and
 * tv_logout also get a listener, while the six menu rows get only a listener. unbind clears the
 * seven fields.
 */
package cn.fendedex.jiawawa.activity.user;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fendedex.jiawawa.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class UserCenterActivity$$ViewBinder<T extends UserCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout; the
    // description string names the field or method for that error.
    view = finder.findRequiredView(source, R.id.barLayout, "field 'barLayout'");
    target.barLayout = finder.castView(view, R.id.barLayout, "field 'barLayout'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'head_img'");
    target.head_img = finder.castView(view, R.id.head_img, "field 'head_img'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nick_name'");
    target.nick_name = finder.castView(view, R.id.nick_name, "field 'nick_name'");
    view = finder.findRequiredView(source, R.id.my_dou, "field 'my_dou'");
    target.my_dou = finder.castView(view, R.id.my_dou, "field 'my_dou'");
    view = finder.findRequiredView(source, R.id.btn_cz, "field 'btn_cz' and method 'onClick_cz'");
    target.btn_cz = finder.castView(view, R.id.btn_cz, "field 'btn_cz'");
    // The description names onClick_cz as the method this listener stands for; the other listeners
    // likewise match the onClick_ method in their descriptions.
    view.setOnClickListener(
      new UserCenterRechargeClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.cb_music, "field 'cb_music' and method 'onClick_music'");
    target.cb_music = finder.castView(view, R.id.cb_music, "field 'cb_music'");
    view.setOnClickListener(
      new UserCenterMusicClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onClick_logout'");
    target.tv_logout = finder.castView(view, R.id.tv_logout, "field 'tv_logout'");
    view.setOnClickListener(
      new UserCenterLogoutClickListener(this, target)
    );
    // This row and the rows after it have no field, only a click listener.
    view = finder.findRequiredView(source, R.id.tv_zjjl, "method 'onClick_zjjl'");
    view.setOnClickListener(
      new UserCenterWinningsClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_zqjl, "method 'onClick_zqjl'");
    view.setOnClickListener(
      new UserCenterPlayRecordsClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_wdtq, "method 'onClick_wdtq'");
    view.setOnClickListener(
      new UserCenterPrivilegeClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_dzgl, "method 'onClick_dzgl'");
    view.setOnClickListener(
      new UserCenterAddressClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_feedback, "method 'onClick_feedback'");
    view.setOnClickListener(
      new UserCenterFeedbackClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_about, "method 'onClick_about'");
    view.setOnClickListener(
      new UserCenterAboutClickListener(this, target)
    );
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.barLayout = null;
    target.head_img = null;
    target.nick_name = null;
    target.my_dou = null;
    target.btn_cz = null;
    target.cb_music = null;
    target.tv_logout = null;
  }
}
