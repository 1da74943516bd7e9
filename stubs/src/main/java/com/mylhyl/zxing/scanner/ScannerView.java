// Stand-in for the mylhyl zxing scanner (com.mylhyl.zxing.scanner): no camera here, so a plain view drawing the scan frame and tip; on resume it sees the image file of the setting "teststation.scan.image", decodes it with zxing core and reports a found barcode with the beep.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.view.View;

import com.mylhyl.zxing.scanner.decode.QRDecode;

public class ScannerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable scan = this::scan;
    private ScannerOptions options = new ScannerOptions.Builder().build();
    private OnScannerCompletionListener listener;
    private SoundPool sounds;
    private int beep;
    private boolean light;

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScannerOptions(ScannerOptions options) {
        this.options = options;
        if (options.mediaResId != 0) {
            sounds = new SoundPool.Builder().build();
            beep = sounds.load(getContext(), options.mediaResId, 1);
        }
        invalidate();
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    /**
     * Decodes the test image once per call, where the library keeps decoding camera frames until
     * it finds a code.
     */
    public void onResume() {
        post(scan);
    }

    public void onPause() {
        removeCallbacks(scan);
    }

    // No torch without a camera; the state is kept.
    public void toggleLight(boolean on) {
        light = on;
    }

    private void scan() {
        String image = System.getProperty("teststation.scan.image");
        if (image == null) return;
        QRDecode.decodeQR(image, (rawResult, parsedResult, barcode) -> {
            if (rawResult == null) return;
            if (sounds != null) sounds.play(beep, 1, 1, 0, 0, 1);
            if (listener != null) listener.onScannerCompletion(rawResult, parsedResult, barcode);
        });
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFF202020);
        float side = Math.min(getWidth(), getHeight()) * 0.6f, left = (getWidth() - side) / 2, top = (getHeight() - side) / 2, corner = side / 8;
        // The laser drawable is drawn once, stretched over the whole frame; the library's
        // viewfinder animates its laser across the frame instead.
        if (options.laserResId != 0) {
            Drawable laser = getContext().getDrawable(options.laserResId);
            laser.setBounds((int) left, (int) top, (int) (left + side), (int) (top + side));
            laser.draw(canvas);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(options.frameStrokeColor);
        paint.setStrokeWidth(dp(options.frameStrokeWidth));
        canvas.drawRect(left, top, left + side, top + side, paint);
        paint.setColor(options.frameCornerColor);
        paint.setStrokeWidth(dp(4));
        for (int k = 0; k < 4; k++) {
            float x = k % 2 == 0 ? left : left + side, y = k < 2 ? top : top + side;
            canvas.drawLine(x, y, x + (k % 2 == 0 ? corner : -corner), y, paint);
            canvas.drawLine(x, y, x, y + (k < 2 ? corner : -corner), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(options.tipTextColor);
        paint.setTextSize(dp(14));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(options.tipText, getWidth() / 2f, top + side + dp(24), paint);
    }
}
