/*
 * Fills the four view fields of a MachineViewHolder by id and clears them on unbind.
 */
package cn.fendedex.jiawawa.activity.room.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.fendedex.jiawawa.R;

public class MachineListAdapter$MachineViewHolder$$ViewBinder<T extends MachineListAdapter.MachineViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.layout_root, "field 'layout_root'");
		target.layout_root = view;
		// The root and status-dot views are stored as plain View, so no cast is needed; the status
		// text and the image are cast to their field types.
		view = finder.findRequiredView(source, R.id.v_status, "field 'vStatus'");
		target.vStatus = view;
		view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
		target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
		view = finder.findRequiredView(source, R.id.img, "field 'img'");
		target.img = finder.castView(view, R.id.img, "field 'img'");
	}

	@Override public void unbind(T target) {
		target.layout_root = null;
		target.vStatus = null;
		target.tvStatus = null;
		target.img = null;
	}
}
