/*
 * Routes each message posted to this Handler to its owner a, choosing the call by message.what and
 * casting message.obj to the type that call takes.
 */
package com.baidu.location.h;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.f;

class i extends Handler {

    final a a;

    i(a owner) {
        this.a = owner;
    }

    @Override
    public void handleMessage(Message message) {
        // Every message, known code or not, is dropped while f.isServing is false.
        if (f.isServing) {
            switch (message.what) {
                case 1:
                    this.a.case_((Location) message.obj);
                    return;
                case 2:
                    // Code 2 is ignored when jx has not been set on the owner.
                    if (this.a.jx != null) {
                        this.a.jx.a((String) message.obj);
                        return;
                    }
                    return;
                case 3:
                    // Codes 3 and 4 reach the same if__5 call and differ only in the "&og=1" or
                    // "&og=2" string passed with the Location.
                    this.a.if__5("&og=1", (Location) message.obj);
                    return;
                case 4:
                    this.a.if__5("&og=2", (Location) message.obj);
                    return;
                default:
                    return;
            }
        }
    }
}
