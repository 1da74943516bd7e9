// Stand-in for the Baidu map SDK (engine internals): the style of a trace's ground line (colour, width).
package com.baidu.platform.comapi.map;

public class ao {
    public int color, width;

    public void a(int color) {
        this.color = color;
    }

    public void b(int width) {
        this.width = width;
    }
}
