/*
 * Binds the three views of a JiluViewHolder row by id: bind finds each required view in the source
 * and casts it into the matching holder field, and unbind sets all three fields back to null.
 */
package cn.fendedex.jiawawa.activity.room.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.fendedex.jiawawa.R;

public class JiluViewHolder$$ViewBinder<T extends JiluViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails, naming the quoted field, when the layout has no view with this
		// id.
		view = finder.findRequiredView(source, R.id.img, "field 'sdvImg'");
		target.sdvImg = finder.castView(view, R.id.img, "field 'sdvImg'");
		view = finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = finder.castView(view, R.id.name, "field 'name'");
		view = finder.findRequiredView(source, R.id.time, "field 'time'");
		target.time = finder.castView(view, R.id.time, "field 'time'");
	}

	@Override public void unbind(T target) {
		target.sdvImg = null;
		target.name = null;
		target.time = null;
	}
}
