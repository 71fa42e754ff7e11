// Stand-in for the Baidu search SDK: answers from SearchData, later, on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchData;

import java.util.ArrayList;
import java.util.List;

/**
 * The search methods return nothing and answer from SearchData, while Baidu's return a boolean
 * telling whether the request was sent and answer from its servers.
 */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchNearby(PoiNearbySearchOption o) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (SearchData.Place p : SearchData.get().pois)
            if (o.location != null && p.location != null && p.matches(o.keyword) && distance(o.location, p.location) <= o.radius)
                found.add(p);
        answer(found);
    }

    public void searchInCity(PoiCitySearchOption o) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (SearchData.Place p : SearchData.get().pois)
            if (o.city.equals(p.city) && p.matches(o.keyword))
                found.add(p);
        answer(found);
    }

    public void destroy() {
        listener = null;
    }

    private void answer(List<PoiInfo> found) {
        final PoiResult result = new PoiResult(found.isEmpty() ? null : found);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null)
                    listener.onGetPoiResult(result);
            }
        });
    }

    /** Metres between two points (haversine). */
    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude), dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
