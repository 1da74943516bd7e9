// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a fragment showing a map view.
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Shows a TextureMapView, whereas the SDK's fragment creates and returns a MapView.
 */
public class SupportMapFragment extends Fragment {
    private TextureMapView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new TextureMapView(inflater.getContext());
        return mapView;
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }

    public TextureMapView getMapView() {
        return mapView;
    }
}
