// Stand-in for Baidu's search servers: the places and bus lines of stubs/baidu/baidu-data.json (path from the working dir).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

public class SearchData {
    /** A place, found by a keyword in its name or equal to its tag. */
    public static class Place extends PoiInfo {
        public String tag;

        public boolean matches(String keyword) {
            return name.contains(keyword) || keyword.equals(tag);
        }
    }

    public List<Place> pois;
    public List<BusLineResult> lines;
    private static SearchData data;

    public static synchronized SearchData get() {
        if (data == null) {
            try (Reader r = new InputStreamReader(new FileInputStream("stubs/baidu/baidu-data.json"), "UTF-8")) {
                data = new Gson().fromJson(r, SearchData.class);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return data;
    }
}
