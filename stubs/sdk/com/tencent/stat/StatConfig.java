/* Stand-in for the Tencent MTA analytics SDK: its settings; native crash reports are accepted and not collected. */
package com.tencent.stat;

import android.content.Context;

public class StatConfig {
    public static void initNativeCrashReport(Context context, String tombstoneDir) {
        // accepted: there is no native code to watch
    }
}
