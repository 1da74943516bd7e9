// Stand-in for the Baidu map SDK (base map engine): holds the map's centre, zoom, markers, my-location and drawing layers, and paints them on its render view with a "map" label and the marker count.
package com.baidu.mapsdkplatform.comapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapsdkplatform.comapi.map.a.a;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class c {
    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final List<Overlay> markers = new CopyOnWriteArrayList<>();
    public final List<a> layers = new CopyOnWriteArrayList<>();
    public volatile LatLng center;
    public volatile float zoom = 12;
    public volatile MyLocationData myLocation;
    public volatile boolean myLocationEnabled;

    // The map opens on the position of the location setting.
    public c(View view) {
        this.view = view;
        String[] position = System.getProperty("teststation.location", "31.2304,121.4737").split(",");
        center = new LatLng(Double.parseDouble(position[0].trim()), Double.parseDouble(position[1].trim()));
    }

    public void invalidate() {
        view.postInvalidate();
    }

    public void addLayer(a layer) {
        layer.setHost(this);
        layers.add(layer);
        invalidate();
    }

    public void removeLayer(a layer) {
        layers.remove(layer);
        layer.setHost(null);
        invalidate();
    }

    private double metresPerPixel() {
        return 156543.034 / Math.pow(2, zoom);
    }

    // Centres the map on the box and zooms so that it fills the view; a view not laid out yet is fitted when it gets its size.
    public void fit(LatLng northeast, LatLng southwest) {
        GeoPoint ne = CoordUtil.ll2mc(northeast), sw = CoordUtil.ll2mc(southwest);
        center = CoordUtil.mc2ll(new GeoPoint((ne.y + sw.y) / 2, (ne.x + sw.x) / 2));
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    if (r == l || b == t) return;
                    v.removeOnLayoutChangeListener(this);
                    fit(northeast, southwest);
                }
            });
            return;
        }
        double mpp = 2 * Math.max((ne.x - sw.x) / view.getWidth(), (ne.y - sw.y) / view.getHeight());
        zoom = mpp <= 0 ? 21 : (float) Math.max(3, Math.min(21, Math.log(156543.034 / mpp) / Math.log(2)));
        invalidate();
    }

    public PointF toScreen(GeoPoint point) {
        GeoPoint middle = CoordUtil.ll2mc(center);
        double m = metresPerPixel();
        return new PointF((float) (view.getWidth() / 2.0 + (point.x - middle.x) / m), (float) (view.getHeight() / 2.0 - (point.y - middle.y) / m));
    }

    public LatLng fromScreen(float x, float y) {
        GeoPoint middle = CoordUtil.ll2mc(center);
        double m = metresPerPixel();
        return CoordUtil.mc2ll(new GeoPoint(middle.y - (y - view.getHeight() / 2.0) * m, middle.x + (x - view.getWidth() / 2.0) * m));
    }

    public void draw(Canvas canvas) {
        // A flat colour stands in for the map tiles that the SDK renders natively.
        canvas.drawColor(0xFFE4EDD8);
        for (a layer : layers) layer.draw(canvas, this);
        for (Overlay marker : markers) {
            if (!marker.isVisible() || marker.getPosition() == null) continue;
            PointF at = toScreen(CoordUtil.ll2mc(marker.getPosition()));
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            if (icon != null) {
                canvas.drawBitmap(icon, at.x - icon.getWidth() / 2f, at.y - icon.getHeight(), null);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(at.x, at.y, 12, paint);
            }
        }
        MyLocationData me = myLocation;
        if (myLocationEnabled && me != null) {
            PointF at = toScreen(CoordUtil.ll2mc(new LatLng(me.latitude, me.longitude)));
            paint.setColor(0x332196F3);
            canvas.drawCircle(at.x, at.y, (float) (me.accuracy / metresPerPixel()), paint);
            paint.setColor(0xFF2196F3);
            canvas.drawCircle(at.x, at.y, 12, paint);
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(36);
        canvas.drawText("map · " + markers.size() + " markers", 24, 48, paint);
    }
}
