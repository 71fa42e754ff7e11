package com.baidu.location.h;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.f_2;

class i extends Handler {

    final a a_4;

    i(a owner) {
        this.a_4 = owner;
    }

    @Override
    public void handleMessage(Message message) {
        if (f_2.isServing) {
            switch (message.what) {
                case 1:
                    this.a_4.case_((Location) message.obj);
                    return;
                case 2:
                    if (this.a_4.jx != null) {
                        this.a_4.jx.a((String) message.obj);
                        return;
                    }
                    return;
                case 3:
                    this.a_4.if__5("&og=1", (Location) message.obj);
                    return;
                case 4:
                    this.a_4.if__5("&og=2", (Location) message.obj);
                    return;
                default:
                    return;
            }
        }
    }
}
