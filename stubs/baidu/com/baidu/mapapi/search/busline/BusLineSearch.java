// Stand-in for the Baidu search SDK: finds a line of SearchData by city and uid, answers later on the main thread.
package com.baidu.mapapi.search.busline;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchData;

public class BusLineSearch {
    private OnGetBusLineSearchResultListener listener;

    public static BusLineSearch newInstance() {
        return new BusLineSearch();
    }

    public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchBusLine(BusLineSearchOption o) {
        BusLineResult found = new BusLineResult();
        found.error = BusLineResult.ERRORNO.RESULT_NOT_FOUND;
        for (BusLineResult line : SearchData.get().lines)
            if (line.uid.equals(o.uid) && line.city.equals(o.city))
                found = line;
        final BusLineResult result = found;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onGetBusLineResult(result);
            }
        });
    }
}
