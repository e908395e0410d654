/* Stand-in for DanmakuFlameMaster, under the shortened names the app calls: makes danmakus of a type
 * (DanmakuFactory). */
package master.flame.danmaku.b.b.a;

import master.flame.danmaku.b.b.d;

public class DanmakuFactory {

    /** Type 1 crosses the view from right to left; no other type is supported, and those give null. */
    public d a(int type) {
        if (type != 1) {
            return null;
        }
        return new d();
    }
}
