/*
 * Binds BaseWebActivity's four annotated view fields to the views with matching ids, and clears
 * them again on unbind. Each lookup is required, so a layout that lacks one of these ids fails
 * binding with an error naming the field, instead of leaving that field null.
 */
package cn.fendedex.jiawawa.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fendedex.jiawawa.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseWebActivity$$ViewBinder<T extends BaseWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activity_title, "field 'activity_title'");
        target.activity_title = (TextView) finder.castView(view, R.id.activity_title, "field 'activity_title'");
        view = finder.findRequiredView(source, R.id.smartLayout, "field 'smartRefreshLayout'");
        target.smartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.smartLayout, "field 'smartRefreshLayout'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
        target.webView = (WebView) finder.castView(view, R.id.web_view, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops this activity's references to the views once it is unbound.
        target.activity_title = null;
        target.smartRefreshLayout = null;
        target.progressBar = null;
        target.webView = null;
    }
}
