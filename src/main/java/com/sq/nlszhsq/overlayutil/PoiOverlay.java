/*
 * Draws the results of one POI search as markers on a Baidu map and turns marker taps into
 * onPoiClick calls that carry the POI's position in the result list. setData must come before
 * addToMap, which reads the stored result. addToMap may run again, and it first removes its own
 * earlier markers. Taps only arrive once the caller registers this object through the map's
 * setOnMarkerClickListener.
 */
package com.sq.nlszhsq.overlayutil;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.sq.nlszhsq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上显示一次检索的所有POI，点击某个POI的Marker时回调onPoiClick(该POI的序号)
 */
public abstract class PoiOverlay implements BaiduMap.OnMarkerClickListener {

    private BaiduMap mBaiduMap;
    private PoiResult mPoiResult;
    /**
     * The markers this overlay added, kept so that later calls can remove them and can tell them
     * apart from other markers on the same map.
     */
    private List<Marker> mMarkers = new ArrayList<Marker>();

    public PoiOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(PoiResult poiResult) {
        mPoiResult = poiResult;
    }

    /**
     * 移除上次添加的Marker，为每个有坐标的POI添加一个Marker，extraInfo里"index"为它的序号
     */
    public void addToMap() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
        List<PoiInfo> allPoi = mPoiResult.getAllPoi();
        for (int i = 0; i < allPoi.size(); i++) {
            // A POI without coordinates gets no marker but still advances i, so the index stays
            // its position in getAllPoi; for example, if POI 0 has no location, the first marker
            // carries index 1.
            if (allPoi.get(i).location == null) {
                continue;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            mMarkers.add((Marker) mBaiduMap.addOverlay(new MarkerOptions().position(allPoi.get(i).location)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.maps)).extraInfo(bundle)));
        }
    }

    /**
     * 缩放地图，使所有Marker都在视野内
     */
    public void zoomToSpan() {
        // With no markers there are no bounds to build, so the map is left as it is.
        if (mMarkers.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : mMarkers) {
            builder.include(marker.getPosition());
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /**
     * 点击第i个POI的Marker时调用
     */
    public abstract boolean onPoiClick(int i);

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A marker this overlay did not add is left unhandled, and the method returns false.
        if (!mMarkers.contains(marker)) {
            return false;
        }
        return onPoiClick(marker.getExtraInfo().getInt("index"));
    }
}
