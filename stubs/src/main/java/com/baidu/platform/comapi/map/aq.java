// Stand-in for the Baidu map SDK (engine internals): the style of a trace's line (style id, colour, width).
package com.baidu.platform.comapi.map;

public class aq {
    public int style, color, width;

    public void d(int style) {
        this.style = style;
    }

    public void a(int color) {
        this.color = color;
    }

    public void b(int width) {
        this.width = width;
    }
}
