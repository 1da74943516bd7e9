/*
 * A clickable text view that scales itself to 95% on both axes while pressed and returns to full
 * size when released.
 */
package me.goldze.mvvmhabit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text button (with its compound image) that shrinks slightly while pressed. */
public class ScaleImageTextButton extends AppCompatTextView {
    public ScaleImageTextButton(Context context) {
        this(context, null);
    }

    public ScaleImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Scaling after the base call keeps the scale in step with whatever pressed state was just
        // set.
        super.setPressed(pressed);
        setScaleX(pressed ? 0.95f : 1f);
        setScaleY(pressed ? 0.95f : 1f);
    }
}
