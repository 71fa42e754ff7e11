// Stand-in for the Baidu search SDK: a bus line, its first and last bus and its stations in order.
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Date;
import java.util.List;

public class BusLineResult extends SearchResult {
    public static class BusStation {
        private String title;
        private LatLng location;

        public String getTitle() { return title; }
        public LatLng getLocation() { return location; }
    }

    String uid, city;
    private String busLineName;
    private Date startTime, endTime;
    private List<BusStation> stations;

    public String getBusLineName() { return busLineName; }
    public Date getStartTime() { return startTime; }
    public Date getEndTime() { return endTime; }
    public List<BusStation> getStations() { return stations; }
}
