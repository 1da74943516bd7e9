// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the map widget drawn through the texture render view; otherwise as MapView.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.platform.comapi.map.MapTextureView;

public class TextureMapView extends MapView {
    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs, new MapTextureView(context));
    }
}
