// Stand-in for the Baidu location SDK: start() runs h.a, which feeds Android's GPS fixes to the listeners.
package com.baidu.location;

import android.content.Context;

import com.baidu.location.h.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Ignores setLocOption and relays raw Android GPS fixes, while Baidu's client applies the options
 * it is given.
 */
public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private a service;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        if (service != null)
            return;
        f.isServing = true;
        service = new a(context, listeners);
        service.start();
    }

    public void stop() {
        f.isServing = false;
        if (service != null) {
            service.stop();
            service = null;
        }
    }
}
