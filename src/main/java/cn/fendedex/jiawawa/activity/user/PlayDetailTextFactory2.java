package cn.fendedex.jiawawa.activity.user;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewSwitcher;

import cn.fendedex.jiawawa.R;

/**
 * Inflates the same item_textlink_textview layout as PlayDetailTextFactory.
 */
class PlayDetailTextFactory2 implements ViewSwitcher.ViewFactory {

    final MyPlayDetailActivity activity;

    PlayDetailTextFactory2(MyPlayDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public View makeView() {

        return LayoutInflater.from(activity).inflate(R.layout.item_textlink_textview, null);
    }
}
