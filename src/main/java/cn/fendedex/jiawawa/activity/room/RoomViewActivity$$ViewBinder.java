/*
 * Connects the room activity to its layout. For each bound field it looks up the view by id in
 * source, casts it to the field's type and stores it on target. It also installs click handlers
 * that call the matching onClick_ method: on five of those views, and on three more that are never
 * stored. unbind nulls the stored fields again but leaves the click listeners in place. bind has
 * to run, as ButterKnife.bind does in onCreate, before any of these fields is read.
 */
package cn.fendedex.jiawawa.activity.room;

import android.view.View;

import cn.fendedex.jiawawa.R;

public class RoomViewActivity$$ViewBinder<T extends cn.fendedex.jiawawa.activity.room.RoomViewActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, quoting the description string, when an id is not in source. castView
   * throws the same way when the view's class doesn't fit the field. So a layout change that drops
   * or retypes any of these ids makes bind fail instead of leaving a null field. The local view is
   * reused for every lookup, so each setOnClickListener must stay directly after the lookup it
   * belongs to.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.barLayout, "field 'barLayout'");
    target.barLayout = finder.castView(view, R.id.barLayout, "field 'barLayout'");
    view = finder.findRequiredView(source, R.id.iv_vol, "field 'iv_vol' and method 'onClick_vol'");
    target.iv_vol = finder.castView(view, R.id.iv_vol, "field 'iv_vol'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // current one, so a very fast double tap toggles the volume once. The View argument is ignored
    // because each listener calls exactly one target method.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick_vol();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_danmu, "field 'iv_danmu' and method 'onClick_danmu'");
    target.iv_danmu = finder.castView(view, R.id.iv_danmu, "field 'iv_danmu'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick_danmu();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_video, "field 'rl_video'");
    target.rl_video = finder.castView(view, R.id.rl_video, "field 'rl_video'");
    view = finder.findRequiredView(source, R.id.txc_video1, "field 'txc_video1'");
    target.txc_video1 = finder.castView(view, R.id.txc_video1, "field 'txc_video1'");
    view = finder.findRequiredView(source, R.id.txc_video2, "field 'txc_video2'");
    target.txc_video2 = finder.castView(view, R.id.txc_video2, "field 'txc_video2'");
    view = finder.findRequiredView(source, R.id.rl_option, "field 'rl_option'");
    target.rl_option = finder.castView(view, R.id.rl_option, "field 'rl_option'");
    // The start button gets both a field, which the activity uses to enable or disable it, and a
    // click handler. The description string names both, so a missing id reports which binding
    // failed.
    view = finder.findRequiredView(source, R.id.ll_btn_start, "field 'll_btn_start' and method 'onClick_start'");
    target.ll_btn_start = finder.castView(view, R.id.ll_btn_start, "field 'll_btn_start'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick_start();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_dou, "field 'tv_dou'");
    target.tv_dou = finder.castView(view, R.id.tv_dou, "field 'tv_dou'");
    view = finder.findRequiredView(source, R.id.rl_play, "field 'rl_play'");
    target.rl_play = finder.castView(view, R.id.rl_play, "field 'rl_play'");
    view = finder.findRequiredView(source, R.id.iv_up, "field 'iv_up'");
    target.iv_up = finder.castView(view, R.id.iv_up, "field 'iv_up'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.iv_down, "field 'iv_down'");
    target.iv_down = finder.castView(view, R.id.iv_down, "field 'iv_down'");
    view = finder.findRequiredView(source, R.id.iv_enter, "field 'iv_enter'");
    target.iv_enter = finder.castView(view, R.id.iv_enter, "field 'iv_enter'");
    view = finder.findRequiredView(source, R.id.tv_timeout, "field 'tv_timeout'");
    target.tv_timeout = finder.castView(view, R.id.tv_timeout, "field 'tv_timeout'");
    view = finder.findRequiredView(source, R.id.danmaku_view, "field 'danmaku_view'");
    target.danmaku_view = finder.castView(view, R.id.danmaku_view, "field 'danmaku_view'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layout_online, "field 'layout_online'");
    target.layout_online = finder.castView(view, R.id.layout_online, "field 'layout_online'");
    view = finder.findRequiredView(source, R.id.tv_online_num, "field 'tv_online_num'");
    target.tv_online_num = finder.castView(view, R.id.tv_online_num, "field 'tv_online_num'");
    view = finder.findRequiredView(source, R.id.sdv_people1, "field 'sdv_people1'");
    target.sdv_people1 = finder.castView(view, R.id.sdv_people1, "field 'sdv_people1'");
    view = finder.findRequiredView(source, R.id.sdv_people2, "field 'sdv_people2'");
    target.sdv_people2 = finder.castView(view, R.id.sdv_people2, "field 'sdv_people2'");
    view = finder.findRequiredView(source, R.id.sdv_people3, "field 'sdv_people3'");
    target.sdv_people3 = finder.castView(view, R.id.sdv_people3, "field 'sdv_people3'");
    view = finder.findRequiredView(source, R.id.layout_current, "field 'layout_current'");
    target.layout_current = finder.castView(view, R.id.layout_current, "field 'layout_current'");
    // The layout id sdv_current fills the field sdv_people_current, so the id and field names
    // differ here. Renaming either one means editing both the lookup and the cast.
    view = finder.findRequiredView(source, R.id.sdv_current, "field 'sdv_people_current'");
    target.sdv_people_current = finder.castView(view, R.id.sdv_current, "field 'sdv_people_current'");
    view = finder.findRequiredView(source, R.id.tv_nick_current, "field 'tv_nick_current'");
    target.tv_nick_current = finder.castView(view, R.id.tv_nick_current, "field 'tv_nick_current'");
    view = finder.findRequiredView(source, R.id.iv_switch_camera, "field 'iv_switch_camera' and method 'onClick_switchCamera'");
    target.iv_switch_camera = finder.castView(view, R.id.iv_switch_camera, "field 'iv_switch_camera'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick_switchCamera();
      }
    });
    // tv_more_machine is both hidden through this field by onGameStarted and clickable through
    // onClick_moreMachine.
    view = finder.findRequiredView(source, R.id.tv_more_machine, "field 'tv_more_machine' and method 'onClick_moreMachine'");
    target.tv_more_machine = finder.castView(view, R.id.tv_more_machine, "field 'tv_more_machine'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick_moreMachine();
      }
    });
    // These three views get only a click handler and no field, so the activity can't reach them
    // directly and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick_close'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick_close();
      }
    });
    view = finder.findRequiredView(source, R.id.msg, "method 'onClick_msg'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick_msg();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_recharge, "method 'onClick_recharge'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick_recharge();
      }
    });
  }

  /**
   * Nulls the same thirty fields that bind assigned. The click listeners set in bind still hold
   * target and are not removed here.
   */
  @Override public void unbind(T target) {
    target.barLayout = null;
    target.iv_vol = null;
    target.iv_danmu = null;
    target.rl_video = null;
    target.txc_video1 = null;
    target.txc_video2 = null;
    target.rl_option = null;
    target.ll_btn_start = null;
    target.tv_start = null;
    target.tv_price = null;
    target.tv_dou = null;
    target.rl_play = null;
    target.iv_up = null;
    target.iv_left = null;
    target.iv_right = null;
    target.iv_down = null;
    target.iv_enter = null;
    target.tv_timeout = null;
    target.danmaku_view = null;
    target.recyclerView = null;
    target.layout_online = null;
    target.tv_online_num = null;
    target.sdv_people1 = null;
    target.sdv_people2 = null;
    target.sdv_people3 = null;
    target.layout_current = null;
    target.sdv_people_current = null;
    target.tv_nick_current = null;
    target.iv_switch_camera = null;
    target.tv_more_machine = null;
  }
}
