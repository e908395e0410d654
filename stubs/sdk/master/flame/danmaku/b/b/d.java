/* Stand-in for DanmakuFlameMaster, under the shortened names the app calls: one danmaku (BaseDanmaku). */
package master.flame.danmaku.b.b;

public class d {

    /** The text. */
    public CharSequence m;
    /** Space around the text, in pixels. */
    public int x;
    /** How long it crosses the view. */
    public g B;
    /** Text size, in pixels. */
    public float v;
    /** Text colour. */
    public int q;

    private long time;

    /** Sets when it enters, on the view's clock (DanmakuView.f()). */
    public void d(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
