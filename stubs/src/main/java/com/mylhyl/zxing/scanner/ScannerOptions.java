// Stand-in for the mylhyl zxing scanner (com.mylhyl.zxing.scanner): how the scanner view looks and sounds.
package com.mylhyl.zxing.scanner;

import android.graphics.Color;

public class ScannerOptions {
    public enum LaserStyle { RES_GRID }

    int mediaResId, tipTextColor = Color.WHITE, frameCornerColor = Color.GREEN, frameStrokeColor = Color.WHITE, laserResId;
    float frameStrokeWidth = 1;
    String tipText = "";
    LaserStyle laserStyle;

    public static class Builder {
        private final ScannerOptions options = new ScannerOptions();

        public Builder setMediaResId(int resId) {
            options.mediaResId = resId;
            return this;
        }

        public Builder setTipText(String text) {
            options.tipText = text;
            return this;
        }

        public Builder setTipTextColor(int color) {
            options.tipTextColor = color;
            return this;
        }

        public Builder setLaserStyle(LaserStyle style, int resId) {
            options.laserStyle = style;
            options.laserResId = resId;
            return this;
        }

        public Builder setFrameCornerColor(int color) {
            options.frameCornerColor = color;
            return this;
        }

        public Builder setFrameStrokeColor(int color) {
            options.frameStrokeColor = color;
            return this;
        }

        public Builder setFrameStrokeWidth(float dp) {
            options.frameStrokeWidth = dp;
            return this;
        }

        public ScannerOptions build() {
            return options;
        }
    }
}
