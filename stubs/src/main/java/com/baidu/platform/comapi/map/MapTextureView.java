// Stand-in for the Baidu map SDK (engine render view behind TextureMapView): a plain view that paints its base map.
package com.baidu.platform.comapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.baidu.mapsdkplatform.comapi.map.a.a;
import com.baidu.mapsdkplatform.comapi.map.c;

public class MapTextureView extends View {
    private final c baseMap = new c(this);

    public MapTextureView(Context context) {
        super(context);
    }

    public c getBaseMap() {
        return baseMap;
    }

    public void addOverlay(a layer) {
        baseMap.addLayer(layer);
    }

    public void removeOverlay(a layer) {
        baseMap.removeLayer(layer);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        baseMap.draw(canvas);
    }
}
