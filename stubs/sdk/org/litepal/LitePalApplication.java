/* Stand-in for the LitePal library's application class: an Application that keeps itself as the context any
 * code can ask for with getContext(). */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
