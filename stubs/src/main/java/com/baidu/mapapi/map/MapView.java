// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the map widget, a plain view painting "map", its markers and traces, holding a BaiduMap; a tap reports the map point under it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapsdkplatform.comapi.map.c;
import com.baidu.platform.comapi.map.MapSurfaceView;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    private float touchX = -1, touchY;
    /**
     * This flag is stored but never read, so no zoom buttons appear; the SDK's map view shows them
     * unless they are turned off.
     */
    private boolean zoomControls = true;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, new MapSurfaceView(context));
    }

    MapView(Context context, AttributeSet attrs, View render) {
        super(context, attrs);
        addView(render, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        map = new BaiduMap(render);
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls = show;
    }

    // The map is painted on demand, so there is nothing to pause or resume.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        c base = map.base();
        outState.putDoubleArray("map_status", new double[]{base.center.latitude, base.center.longitude, base.zoom});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are only recorded for the next click. Drags and pinches do not move or zoom the
        // map as they do in the SDK.
        touchX = event.getX();
        touchY = event.getY();
        return super.onTouchEvent(event);
    }

    // A click without a touch (e.g. performClick) is a tap at the centre.
    @Override
    public boolean performClick() {
        super.performClick();
        boolean touched = touchX >= 0;
        map.click(touched ? touchX : getWidth() / 2f, touched ? touchY : getHeight() / 2f);
        touchX = -1;
        return true;
    }
}
