/* Stand-in for DanmakuFlameMaster, under the shortened names the app calls: the settings a DanmakuView is
 * prepared with (DanmakuContext). */
package master.flame.danmaku.b.b.a;

public class c {

    /** Makes the danmakus. */
    public final DanmakuFactory u = new DanmakuFactory();

    public static c a() {
        return new c();
    }
}
