/*
 * Supplies the child views for MyPlayDetailActivity's ViewSwitcher, inflating
 * item_textlink_textview each time the switcher asks for one.
 */
package cn.fendedex.jiawawa.activity.user;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewSwitcher;

import cn.fendedex.jiawawa.R;

class PlayDetailTextFactory implements ViewSwitcher.ViewFactory {

    final MyPlayDetailActivity activity;

    PlayDetailTextFactory(MyPlayDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public View makeView() {

        return LayoutInflater.from(activity).inflate(R.layout.item_textlink_textview, null);
    }
}
