/* Stand-in for DanmakuFlameMaster, under the shortened names the app calls: how long a danmaku stays on
 * screen (Duration). */
package master.flame.danmaku.b.b;

public class g {

    /** Milliseconds. */
    public final long value;

    public g(long value) {
        this.value = value;
    }
}
