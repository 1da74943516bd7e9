// Stand-in for the Baidu map SDK (engine internals): one trace to draw: its points, ground style, line style and whether it reports its moving position (c).
package com.baidu.platform.comapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

public class af {
    public final ao ground;
    public aq line = new aq();
    public List<GeoPoint> points;
    public boolean c;

    public af(ao ground) {
        this.ground = ground;
    }

    public void a(List<GeoPoint> points) {
        this.points = points;
    }

    public void a(aq line) {
        this.line = line;
    }
}
