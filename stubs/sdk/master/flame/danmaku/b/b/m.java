/* Stand-in for DanmakuFlameMaster, under the shortened names the app calls: a set of danmakus that a parser
 * yields (IDanmakus). */
package master.flame.danmaku.b.b;

public interface m {
}
