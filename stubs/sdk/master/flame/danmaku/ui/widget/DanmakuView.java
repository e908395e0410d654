/* Stand-in for DanmakuFlameMaster, under the shortened names the app calls: a view that shows danmakus, each
 * one's text in its colour and size crossing the view from right to left over its duration, on a clock that
 * i() starts and that stands still while paused. It shows the danmakus added with a(d); the danmakus of the
 * parser's source are not read (the app's parser has none). */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.a.d.a;
import master.flame.danmaku.b.b.a.c;
import master.flame.danmaku.b.b.d;

public class DanmakuView extends View {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Shown> shown = new ArrayList<Shown>();
    private a callback;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    /** Uptime at which the clock read 0; each pause moves it on by the time paused. */
    private long clockStart;
    private long pausedAt;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws through an off-screen layer when enabled. */
    public void a(boolean enableCache) {
        setLayerType(enableCache ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
    }

    public void a(a callback) {
        this.callback = callback;
    }

    /** Prepares the view; the callback hears of it on the main thread. */
    public void a(master.flame.danmaku.b.c.a parser, c context) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (callback != null) {
                    callback.a();
                }
            }
        });
    }

    /** Whether it is prepared. */
    public boolean a() {
        return prepared;
    }

    /** Whether it is paused. */
    public boolean b() {
        return paused;
    }

    /** The clock, in milliseconds since i(); 0 before. */
    public long f() {
        if (!started) {
            return 0;
        }
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - clockStart;
    }

    /** Adds a danmaku; it enters at the right edge at its time and leaves at the left edge after its duration. */
    public void a(d danmaku) {
        prune(f());
        paint.setTextSize(danmaku.v);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        String text = danmaku.m == null ? "" : danmaku.m.toString();
        Shown item = new Shown(danmaku, text, paint.measureText(text) + 2 * danmaku.x,
                (metrics.descent - metrics.ascent) + 2 * danmaku.x);
        item.top = freeTop(item.height, danmaku.getTime());
        shown.add(item);
        invalidate();
    }

    /** Starts the clock. */
    public void i() {
        started = true;
        paused = false;
        clockStart = SystemClock.uptimeMillis();
        invalidate();
    }

    public void k() {
        if (!paused) {
            paused = true;
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    public void l() {
        if (paused) {
            clockStart += SystemClock.uptimeMillis() - pausedAt;
            paused = false;
            invalidate();
        }
    }

    public void m() {
        handler.removeCallbacksAndMessages(null);
        shown.clear();
        callback = null;
        prepared = false;
        started = false;
        paused = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = f();
        prune(now);
        int width = getWidth();
        for (Shown item : shown) {
            long elapsed = now - item.danmaku.getTime();
            if (elapsed < 0) {
                continue;
            }
            float left = width - (width + item.width) * elapsed / (float) item.danmaku.B.value;
            paint.setTextSize(item.danmaku.v);
            paint.setColor(item.danmaku.q);
            canvas.drawText(item.text, left + item.danmaku.x, item.top + item.danmaku.x - paint.ascent(), paint);
        }
        if (started && !paused && !shown.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    /** Drops the danmakus that have crossed the view. */
    private void prune(long now) {
        Iterator<Shown> it = shown.iterator();
        while (it.hasNext()) {
            d danmaku = it.next().danmaku;
            if (now - danmaku.getTime() > danmaku.B.value) {
                it.remove();
            }
        }
    }

    /**
     * The highest line, from the top down, where no danmaku still entering at that time overlaps; the top line
     * when every line is taken.
     */
    private float freeTop(float height, long time) {
        int width = getWidth();
        for (float top = 0; top + height <= getHeight(); top += height) {
            boolean free = true;
            for (Shown other : shown) {
                boolean overlaps = other.top < top + height && top < other.top + other.height;
                long elapsed = time - other.danmaku.getTime();
                boolean entered = (width + other.width) * elapsed / (float) other.danmaku.B.value >= other.width;
                if (overlaps && !entered) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return top;
            }
        }
        return 0;
    }

    private static final class Shown {
        final d danmaku;
        final String text;
        final float width;
        final float height;
        float top;

        Shown(d danmaku, String text, float width, float height) {
            this.danmaku = danmaku;
            this.text = text;
            this.width = width;
            this.height = height;
        }
    }
}
