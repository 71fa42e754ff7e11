// Stand-in for the Baidu map SDK: keeps the map status, my-location data, overlays and marker-click listener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final List<Overlay> overlays = new ArrayList<Overlay>();
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12, null);
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    private OnMarkerClickListener onMarkerClickListener;

    /**
     * A bounds update in this stub only moves the centre to the bounds' centre and keeps the old
     * zoom, whereas the SDK also zooms so that the bounds fit the view.
     */
    public void setMapStatus(MapStatusUpdate u) {
        mapStatus = new MapStatus(u.bounds != null ? u.bounds.getCenter() : u.target != null ? u.target : mapStatus.target,
                u.zoom > 0 ? u.zoom : mapStatus.zoom, u.bounds);
    }

    public void animateMapStatus(MapStatusUpdate u) {
        setMapStatus(u);
    }

    public MapStatus getMapStatus() { return mapStatus; }
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public void setMyLocationData(MyLocationData data) { locationData = data; }
    public MyLocationData getLocationData() { return locationData; }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    /** The overlays on the map, in the order they were added. */
    public List<Overlay> getOverlays() { return new ArrayList<Overlay>(overlays); }

    public void clear() { overlays.clear(); }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { onMarkerClickListener = listener; }

    /** What a tap on a marker calls: getOnMarkerClickListener().onMarkerClick(marker). */
    public OnMarkerClickListener getOnMarkerClickListener() { return onMarkerClickListener; }
}
