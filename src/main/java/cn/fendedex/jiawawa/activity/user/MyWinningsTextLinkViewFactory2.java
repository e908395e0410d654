package cn.fendedex.jiawawa.activity.user;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewSwitcher;

import cn.fendedex.jiawawa.R;

/**
 * Same layout as MyWinningsTextLinkViewFactory; each switcher needs its own factory.
 */
class MyWinningsTextLinkViewFactory2 implements ViewSwitcher.ViewFactory {
    final MyWinningsListActivity activity;

    MyWinningsTextLinkViewFactory2(MyWinningsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public View makeView() {
        // Inflated with no parent, so the switcher applies its own layout params when it adds the
        // view.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_textlink_textview, null);

        return view;
    }
}
