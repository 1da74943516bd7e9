// Stand-in for the Baidu map SDK (trace drawing layer): draws trace lines on the map view it was added to and plays their animation, reporting progress (65302) and position (65303) through MessageProxy.
package com.baidu.mapsdkplatform.comapi.map.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.af;
import com.baidu.platform.comjni.engine.MessageProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a {
    private final List<af> traces = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile com.baidu.mapsdkplatform.comapi.map.c host;
    private volatile boolean show, animate;
    private volatile int time, frame = 16, progress = 1000;

    public a() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setHost(com.baidu.mapsdkplatform.comapi.map.c host) {
        this.host = host;
    }

    public void SetOverlayShow(boolean show) {
        this.show = show;
        a();
    }

    public void clear() {
        traces.clear();
        main.removeCallbacksAndMessages(null);
    }

    // Redraws the map view.
    public void a() {
        com.baidu.mapsdkplatform.comapi.map.c map = host;
        if (map != null) map.invalidate();
    }

    // time: whole animation in ms; frame: ms between frames (0: 16); the animation type is linear only.
    public void a(boolean animate, int time, int frame, int type) {
        this.animate = animate;
        this.time = time;
        this.frame = frame > 0 ? frame : 16;
    }

    public void a(af trace) {
        traces.add(trace);
        progress = animate ? 0 : 1000;
        if (animate) main.post(this::step);
        a();
    }

    private void step() {
        progress = time > 0 ? Math.min(1000, progress + Math.max(1, 1000 * frame / time)) : 1000;
        for (af trace : traces) {
            if (!trace.c || trace.points == null || trace.points.isEmpty()) continue;
            GeoPoint at = trace.points.get(shown(trace.points.size()) - 1);
            MessageProxy.dispatchMessage(65303, (int) Math.round(at.x * 100), (int) Math.round(at.y * 100));
        }
        MessageProxy.dispatchMessage(65302, progress, progress == 1000 ? 1 : 0);
        a();
        if (progress < 1000) main.postDelayed(this::step, frame);
    }

    private int shown(int size) {
        return 1 + Math.round(progress / 1000f * (size - 1));
    }

    // The whole trace in its ground style, and the part played so far in its line style.
    public void draw(Canvas canvas, com.baidu.mapsdkplatform.comapi.map.c map) {
        if (!show) return;
        for (af trace : traces) {
            if (trace.points == null || trace.points.isEmpty()) continue;
            stroke(canvas, map, trace.points, trace.points.size(), trace.ground.color, trace.ground.width);
            stroke(canvas, map, trace.points, shown(trace.points.size()), trace.line.color, trace.line.width);
        }
    }

    private void stroke(Canvas canvas, com.baidu.mapsdkplatform.comapi.map.c map, List<GeoPoint> points, int count, int color, int width) {
        Path path = new Path();
        for (int k = 0; k < count; k++) {
            PointF p = map.toScreen(points.get(k));
            if (k == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        paint.setColor(color);
        paint.setStrokeWidth(width);
        canvas.drawPath(path, paint);
    }
}
