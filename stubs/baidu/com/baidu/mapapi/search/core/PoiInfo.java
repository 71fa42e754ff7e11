// Stand-in for the Baidu search SDK: one place.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public enum POITYPE { POINT, BUS_STATION, BUS_LINE, SUBWAY_LINE }

    public String name, uid, address, city, phoneNum, postCode;
    public POITYPE type;
    public LatLng location;
    public boolean isPano, hasCaterDetails;
}
