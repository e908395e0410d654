/* Stand-in for DanmakuFlameMaster, under the shortened names the app calls: the parser a DanmakuView is
 * prepared with (BaseDanmakuParser); subclasses give a() the danmakus of their source. */
package master.flame.danmaku.b.c;

import master.flame.danmaku.b.b.m;

public abstract class a {

    protected abstract m a();
}
