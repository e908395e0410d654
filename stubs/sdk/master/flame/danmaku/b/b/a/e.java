/* Stand-in for DanmakuFlameMaster, under the shortened names the app calls: an empty set of danmakus
 * (Danmakus). */
package master.flame.danmaku.b.b.a;

import master.flame.danmaku.b.b.m;

public class e implements m {
}
