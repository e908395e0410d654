/*
 * Binds ShareDialog's image and content views and attaches three click listeners for the title,
 * moments (pyq) and wx views. Each lookup goes through findRequiredView, which fails when the id
 * is absent, and castView converts the bound fields to their declared types.
 */
package cn.fendedex.jiawawa.activity.room.dialog;

import android.view.View;

import butterknife.ButterKnife;

import cn.fendedex.jiawawa.R;

public class ShareDialog$$ViewBinder<T extends ShareDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        target.sdvImg = finder.castView(finder.findRequiredView(source, R.id.img, "field 'sdvImg'"), R.id.img, "field 'sdvImg'");
        target.tvContent = finder.castView(finder.findRequiredView(source, R.id.content, "field 'tvContent'"), R.id.content, "field 'tvContent'");
        // None of the three clickable views are stored in fields; the same local variable is
        // reused for each lookup.
        view = finder.findRequiredView(source, R.id.title, "method 'onClick_title'");
        view.setOnClickListener(new ShareTitleClickListener(this, target));
        view = finder.findRequiredView(source, R.id.pyq, "method 'onClick_pyq'");
        view.setOnClickListener(new SharePyqClickListener(this, target));
        view = finder.findRequiredView(source, R.id.wx, "method 'onClick_wx'");
        view.setOnClickListener(new ShareWxClickListener(this, target));
    }

    /**
     * Clears only the two bound fields; the click listeners remain attached.
     */
    @Override public void unbind(T target) {
        target.sdvImg = null;
        target.tvContent = null;
    }
}
