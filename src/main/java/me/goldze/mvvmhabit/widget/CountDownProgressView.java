/*
 * Counts down 3 seconds once start() is called, using a Runnable posted to the view's own message
 * queue. Every 100 ms it recomputes the time left from the uptime clock, turns it into a
 * percentage from 100 down to 0, and redraws. Both the ring's sweep and the whole seconds shown
 * come from that percentage, and the listener hears each distinct value. start() restarts from
 * full, and detaching from the window cancels the pending tick.
 */
package me.goldze.mvvmhabit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 3 s countdown drawn as a shrinking ring with the seconds left. The listener hears the progress
 * (100..0) on each change; 0 means finished. A tap is an ordinary click.
 */
public class CountDownProgressView extends View {
    public interface OnProgressListener {
        void onProgress(int progress);
    }

    private static final long DURATION = 3000;
    private static final long STEP = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnProgressListener listener;
    private int progress = 100;
    /**
     * Uptime at start(). Time left is measured from this point rather than by counting ticks, so a
     * late tick does not add drift.
     */
    private long startedAt;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Clamped at 0 so an overdue tick still gives 0. Example: 2450 ms elapsed leaves 550
            // ms, and progress is 550*100/3000 = 18.
            long left = Math.max(0, DURATION - (SystemClock.uptimeMillis() - startedAt));
            setProgress((int) (left * 100 / DURATION));
            // Reposting stops once no time is left, so 0 is always the last progress reported.
            if (left > 0) postDelayed(this, STEP);
        }
    };

    public CountDownProgressView(Context context) {
        this(context, null);
    }

    public CountDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setProgressListener(OnProgressListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Drops any pending tick so that a restart does not leave two loops running.
        removeCallbacks(tick);
        progress = 100;
        startedAt = SystemClock.uptimeMillis();
        post(tick);
    }

    private void setProgress(int value) {
        // Repeated values are skipped. The first tick, right after start(), gives 100, which
        // equals the reset value, so it is not reported.
        if (value == progress) return;
        progress = value;
        invalidate();
        if (listener != null) listener.onProgress(value);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Prefers a 40 dp square; resolveSize gives way to exact or at-most constraints from the
        // parent.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, and the filled disc is inset by one stroke.
        float w = getWidth(), h = getHeight(), stroke = Math.min(w, h) / 10f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(0x88, 0, 0, 0));
        canvas.drawCircle(w / 2, h / 2, Math.min(w, h) / 2 - stroke, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.rgb(0x2E, 0x9E, 0x4F));
        // The arc starts at 12 o'clock (-90°) and sweeps clockwise through progress% of 360:
        // progress 18 gives 64.8°.
        canvas.drawArc(stroke / 2, stroke / 2, w - stroke / 2, h - stroke / 2, -90, 360f * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.min(w, h) / 2.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Rounds the remaining seconds up: progress 18 is 540 ms, and (540+999)/1000 = 1. Progress
        // 0 shows 0.
        String seconds = String.valueOf((progress * DURATION / 100 + 999) / 1000);
        // Moving the baseline by half of ascent+descent centres the digits vertically.
        canvas.drawText(seconds, w / 2, h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
