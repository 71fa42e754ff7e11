// Stand-in for the Baidu location service: takes fixes from Android's GPS provider and posts them through i.
package com.baidu.location.h;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.util.List;

public class a implements LocationListener {
    interface b {
        void a(String s);
    }

    b jx; // told of i's message 2; nothing sets it here
    private final LocationManager manager;
    private final List<BDLocationListener> listeners;
    private final i handler = new i(this);

    public a(Context context, List<BDLocationListener> listeners) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.listeners = listeners;
    }

    public void start() {
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null)
            onLocationChanged(last);
    }

    public void stop() {
        manager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        handler.obtainMessage(1, location).sendToTarget();
    }

    void case_(Location location) {
        BDLocation bd = new BDLocation();
        bd.setLatitude(location.getLatitude());
        bd.setLongitude(location.getLongitude());
        bd.setRadius(location.getAccuracy());
        for (BDLocationListener listener : listeners)
            listener.onReceiveLocation(bd);
    }

    void if__5(String s, Location location) {
    }
}
