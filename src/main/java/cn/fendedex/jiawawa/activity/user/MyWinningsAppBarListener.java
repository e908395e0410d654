/*
 * Shows the activity's titleView only while the app bar is reported COLLAPSED and hides it with
 * GONE in every other state, so the title takes no space while the header is open.
 */
package cn.fendedex.jiawawa.activity.user;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import cn.fendedex.jiawawa.util.AppBarStateChangeListener;

class MyWinningsAppBarListener extends AppBarStateChangeListener {
    final MyWinningsListActivity activity;

    MyWinningsAppBarListener(MyWinningsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        if(state == State.COLLAPSED){
            activity.titleView.setVisibility(View.VISIBLE);
        }else{
            activity.titleView.setVisibility(View.GONE);
        }
    }
}
