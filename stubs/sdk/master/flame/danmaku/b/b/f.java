/* Stand-in for DanmakuFlameMaster, under the shortened names the app calls: the timer type a callback may be
 * handed (DanmakuTimer). */
package master.flame.danmaku.b.b;

public class f {
}
