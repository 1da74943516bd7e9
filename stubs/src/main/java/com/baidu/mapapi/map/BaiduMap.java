// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the map controller; records markers, map status, my-location data and listeners on the base map that the map view paints.
package com.baidu.mapapi.map;

import android.graphics.PointF;
import android.view.View;

import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapsdkplatform.comapi.map.c;
import com.baidu.platform.comapi.map.MapSurfaceView;
import com.baidu.platform.comapi.map.MapTextureView;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMyLocationClickListener {
        boolean onMyLocationClick();
    }

    private final View render;
    private final c base;
    private final UiSettings uiSettings = new UiSettings();
    private OnMapClickListener mapClickListener;
    private OnMyLocationClickListener myLocationClickListener;

    BaiduMap(View render) {
        this.render = render;
        base = render instanceof MapTextureView ? ((MapTextureView) render).getBaseMap() : ((MapSurfaceView) render).getBaseMap();
    }

    c base() {
        return base;
    }

    public Overlay addOverlay(MarkerOptions options) {
        Overlay overlay = new Overlay(options, base);
        base.markers.add(overlay);
        base.invalidate();
        return overlay;
    }

    public void clear() {
        base.markers.clear();
        base.invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.zoom != null) base.zoom = update.zoom;
        if (update.target != null) base.center = update.target;
        if (update.bounds != null) base.fit(update.bounds.northeast, update.bounds.southwest);
        base.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        base.myLocation = data;
        base.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        base.myLocationEnabled = enabled;
        base.invalidate();
    }

    public boolean isMyLocationEnabled() {
        return base.myLocationEnabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
        myLocationClickListener = listener;
    }

    // A trace line drawn by the trace controller on this map's render view.
    public TraceOverlay addTraceOverlay(TraceOptions options, TraceAnimationListener listener) {
        com.baidu.mapsdkplatform.comapi.map.a.c trace = render instanceof MapTextureView
                ? new com.baidu.mapsdkplatform.comapi.map.a.c((MapTextureView) render)
                : new com.baidu.mapsdkplatform.comapi.map.a.c((MapSurfaceView) render);
        trace.a();
        trace.a(listener);
        return trace.a(options);
    }

    // A tap at (x, y) of the map view: on the my-location dot it goes to that listener first.
    void click(float x, float y) {
        MyLocationData me = base.myLocation;
        if (myLocationClickListener != null && base.myLocationEnabled && me != null) {
            PointF dot = base.toScreen(CoordUtil.ll2mc(new LatLng(me.latitude, me.longitude)));
            if (Math.hypot(dot.x - x, dot.y - y) < 30 && myLocationClickListener.onMyLocationClick()) return;
        }
        // onMapPoiClick is never called here, because the base map has no points of interest; the
        // SDK calls it for taps on labelled places.
        if (mapClickListener != null) mapClickListener.onMapClick(base.fromScreen(x, y));
    }
}
