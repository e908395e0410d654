/*
 * Supplies the views a ViewSwitcher asks for, inflating a fresh item_textlink_textview layout each
 * time makeView is called.
 */
package cn.fendedex.jiawawa.activity.user;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewSwitcher;

import cn.fendedex.jiawawa.R;

class MyWinningsTextLinkViewFactory implements ViewSwitcher.ViewFactory {
    final MyWinningsListActivity activity;

    MyWinningsTextLinkViewFactory(MyWinningsListActivity activity) {
        this.activity = activity;
    }
    @Override
    public View makeView() {
        // With a null parent, the layout root's layout_ attributes are not applied at inflation.
        return LayoutInflater.from(activity).inflate(R.layout.item_textlink_textview, null);
    }
}
