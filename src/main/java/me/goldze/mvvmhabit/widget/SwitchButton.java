/*
 * A Checkable view drawn as a pill-shaped track with a white knob. performClick toggles the state,
 * and toggle and setChecked both go through one place that stores the state, redraws and notifies
 * the listener. The listener therefore hears only real changes, whether they come from a tap or
 * from code.
 */
package me.goldze.mvvmhabit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/** An on/off switch: a tap toggles it; the listener hears every change of state. */
public class SwitchButton extends View implements Checkable {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current state returns early, so neither a redraw nor a callback happens.
        if (this.checked == checked) return;
        this.checked = checked;
        invalidate();
        // The listener runs after the field is updated, so isChecked() called inside it returns
        // the new state.
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        // Toggles before the base call, so a click listener already sees the new state.
        toggle();
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Prefers 48 by 28 dp, subject to the parent's constraints.
        setMeasuredDimension(resolveSize((int) (48 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height gives the track round ends.
        float h = getHeight(), w = getWidth(), r = h / 2f;
        paint.setColor(checked ? Color.rgb(0x2E, 0x9E, 0x4F) : Color.rgb(0xBB, 0xBB, 0xBB));
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob's centre sits one radius in from the left edge when off and from the right edge
        // when on, and the knob is 80% of that radius. For a 28 px height, r = 14 and the knob
        // radius is 11.2.
        canvas.drawCircle(checked ? w - r : r, r, r * 0.8f, paint);
    }
}
