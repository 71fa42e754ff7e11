// Stand-in for the Baidu map SDK: something on a map.
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;

    public void remove() {
        map.overlays.remove(this);
    }
}
