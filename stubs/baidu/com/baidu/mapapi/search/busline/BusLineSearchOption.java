// Stand-in for the Baidu search SDK: a bus line by city and uid.
package com.baidu.mapapi.search.busline;

public class BusLineSearchOption {
    String city;
    String uid;

    public BusLineSearchOption city(String city) { this.city = city; return this; }
    public BusLineSearchOption uid(String uid) { this.uid = uid; return this; }
}
