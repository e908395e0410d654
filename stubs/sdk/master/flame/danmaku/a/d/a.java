/* Stand-in for DanmakuFlameMaster, under the shortened names the app calls: the callback of a DanmakuView
 * (DrawHandler.Callback). */
package master.flame.danmaku.a.d;

public interface a {

    /** The view is prepared: it may be started. */
    void a();
}
