// Stand-in for com.huawei.hms:maps (HMS Map Kit, not served; the map draws nothing): a fragment
// showing a MapView; getMapAsync callbacks wait until the view exists.
package com.huawei.hms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private HuaweiMapOptions options;
    private MapView mapView;

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public static SupportMapFragment newInstance(HuaweiMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        fragment.options = options;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext(), options);
        mapView.onCreate(savedInstanceState);
        for (OnMapReadyCallback callback : pendingCallbacks) {
            mapView.getMapAsync(callback);
        }
        pendingCallbacks.clear();
        return mapView;
    }

    /**
     * Only drops the view; unlike Map Kit's fragment, it passes none of the later lifecycle calls
     * (start, resume, pause, destroy) on to the MapView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView = null;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapView != null) {
            mapView.getMapAsync(callback);
        } else {
            pendingCallbacks.add(callback);
        }
    }
}
