/*
 * Draws five bars of rising height from left to right and fills the first signalValue of them with
 * colour. setSignalValue clamps its input to 0..5 and requests a redraw.
 */
package me.goldze.mvvmhabit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Signal strength as five rising bars; setSignalValue(n) fills the first n (0..5). */
public class SignalView extends View {
    private static final int BARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int signalValue;

    public SignalView(Context context) {
        super(context);
    }

    public SignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSignalValue(int level) {
        // Out-of-range levels are clamped: -2 draws no filled bars, and 9 draws all five.
        signalValue = Math.max(0, Math.min(BARS, level));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Prefers a 20 dp square, subject to the parent's measure spec.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each bar gets an equal slot of the width, inset by 15% of the slot on each side.
        float slot = getWidth() / (float) BARS;
        for (int i = 0; i < BARS; i++) {
            paint.setColor(i < signalValue ? Color.rgb(0x2E, 0x9E, 0x4F) : Color.rgb(0xCC, 0xCC, 0xCC));
            // Bar i's top sits at (4-i)/5 of the height. In a 100 px view, bar 0 spans 80..100 and
            // bar 4 spans the full height.
            float top = getHeight() * (BARS - 1 - i) / (float) BARS;
            canvas.drawRect(i * slot + slot * 0.15f, top, (i + 1) * slot - slot * 0.15f, getHeight(), paint);
        }
    }
}
